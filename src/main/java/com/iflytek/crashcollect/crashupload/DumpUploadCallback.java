/*
 * Hands one dump batch's result back to DumpFileUploader. The success or failure handler runs
 * before uploading is cleared, so a new dump request cannot start until deletion has finished.
 */
package com.iflytek.crashcollect.crashupload;

import java.util.List;

class DumpUploadCallback implements UploadListener {
    final DumpFileUploader owner;
    final List uploadEntities;

    DumpUploadCallback(DumpFileUploader owner, List uploadEntities) {
        this.owner = owner;
        this.uploadEntities = uploadEntities;
    }

    @Override
    public void onUploadSuccess() {
        owner.handleUploadSuccess(this.uploadEntities);
        owner.uploading = false;
    }
    
    @Override
    public void onUploadFailed(int code, String info) {
        owner.handleUploadFailed(code, info);
        owner.uploading = false;
    }
}
