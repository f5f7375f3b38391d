package com.iflytek.abplan;

/**
 * Posted by arrangeNextCheck. When its delay ends it sends a request with the current settings.
 */
final class LoopCheckTask implements Runnable
{
    private final ABTestPlanController controller;

    LoopCheckTask(ABTestPlanController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        controller.doReqeustOnLoop();
    }
}
