/*
 * Mutable holder for one reading task: the engine code, the BroadcastAction parameters and the
 * synthesis progress, with plain getters and setters.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/*
朗读合成任务信息
 */
public class SpeechTaskInfo {

    // 所用的朗读engine类型
    private String engine;

    // 此次朗读的详细参数
    private BroadcastAction params;
    private SynthesizeProgress progress;

    public BroadcastAction getParams() {
        return params;
    }

    public void setParams(BroadcastAction params) {
        this.params = params;
    }

    /**
     * True only when engine is exactly the string 0; a null or any other code gives false.
     */
    public boolean isDefaultEngine() {
        return "0".equals(engine);
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public SynthesizeProgress getProgress() {
        return progress;
    }

    public void setProgress(SynthesizeProgress progress) {
        this.progress = progress;
    }
}
