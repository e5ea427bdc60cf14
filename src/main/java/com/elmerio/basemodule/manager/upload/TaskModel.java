/*
 * Holds one upload task: its id, owning module, file paths, progress, state and response data,
 * saved through CacheModel. UploadFileManager creates it, moves it through the state constants and
 * calls its ProgressHandler when a response arrives.
 */
package com.elmerio.basemodule.manager.upload;

import com.elmerio.base.cachemodel.CacheModel;
import com.elmerio.base.networking.ApiError;

import java.util.List;

public class TaskModel extends CacheModel {
    /**
     * Values for uploadState: a task starts at UploadReady, moves to Uploading, then ends at
     * UploadSuccess or UploadFailure.
     */
    public static final int UploadReady = 0;
    public static final int UploadFailure = 1;
    public static final int Uploading = 2;
    public static final int UploadSuccess = 3;

    public interface ProgressHandler {
        void onFailure(ApiError error, TaskModel taskModel);

        void onSuccess(TaskModel taskModel);
    }

    private String taskId;
    private String moduleName;
    private List<String> filePaths;
    /**
     * Volatile so a value written from a response callback is seen by threads reading the getter.
     */
    private volatile float progress;
    private volatile int uploadState;
    /**
     * Set to the response model when the upload succeeds.
     */
    private Object data;
    private Object ext;
    /**
     * Transient so a serializer honoring the keyword leaves it out; a restored task has no handler
     * until one is assigned.
     */
    public transient volatile ProgressHandler progressHandler;


    public TaskModel(String taskId, String moduleName, List<String> filePaths) {
        this.taskId = taskId;
        this.moduleName = moduleName;
        this.filePaths = filePaths;
        uploadState = UploadReady;
    }

    public Object getData() {
        return data;
    }

    public Object getExt() {
        return ext;
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public String getModuleName() {
        return moduleName;
    }

    public float getProgress() {
        return progress;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }
}
