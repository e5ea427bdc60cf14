/*
 * Tracks file-upload tasks per module name and persists them through a CacheModel so unfinished
 * uploads survive a restart. Callers create a task, then run startUpload with a request they
 * built; its callback sets the task's state, drops it from the store on success and notifies the
 * task's ProgressHandler. A failed task stays stored, so getTaskModels can return it for another
 * startUpload. On first access the stored tasks are reloaded and cleaned.
 */
package com.elmerio.basemodule.manager.upload;

import com.elmerio.base.cachemodel.CacheModel;
import com.elmerio.base.networking.ApiError;
import com.elmerio.base.networking.BNBaseModel;
import com.elmerio.base.networking.BaseRequest;
import com.elmerio.base.networking.ResponseCallback;
import com.elmerio.utils.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UploadFileManager {
    private UploadFileManager() {
        // The null check shows readModel can yield null; uploadModel then stays null until
        // createTask makes a new one.
        uploadModel = UploadModel.readModel(UploadModel.class);
        boolean needsSave = false;
        if (uploadModel != null) {
            // Restored tasks are marked failed; tasks with missing files and empty modules are dropped
            Iterator<List<TaskModel>> listIterator = uploadModel.getModelsMap().values().iterator();
            while (listIterator.hasNext()) {
                List<TaskModel> list = listIterator.next();
                Iterator<TaskModel> taskModelIterator = list.iterator();
                while (taskModelIterator.hasNext()) {
                    TaskModel taskModel = taskModelIterator.next();
                    // Whatever state a task was saved in, including Uploading, becomes
                    // UploadFailure after a reload.
                    taskModel.setUploadState(TaskModel.UploadFailure);
                    List<String> paths = taskModel.getFilePaths();
                    for (String path : paths) {
                        File file = new File(path);
                        // One missing file is enough to drop the task; the break ends the path
                        // loop, since a second remove on the same iterator would throw
                        // IllegalStateException.
                        if (!file.exists()) {
                            taskModelIterator.remove();
                            needsSave = true;
                            break;
                        }
                    }
                }
                if (list.size() == 0) {
                    listIterator.remove();
                    needsSave = true;
                }
            }
            // Saves only when something was removed; the state changes alone are not written back.
            if (needsSave) uploadModel.saveModel();
        }
    }

    /**
     * Persisted map from module name to that module's tasks; LinkedHashMap keeps modules in
     * insertion order.
     */
    private static class UploadModel extends CacheModel {
        private LinkedHashMap<String, List<TaskModel>> taskModelsMap;

        private Map<String, List<TaskModel>> getModelsMap() {
            if (taskModelsMap == null) taskModelsMap = new LinkedHashMap<>();
            return taskModelsMap;
        }

        /**
         * Returns null for an unknown module rather than an empty list.
         */
        private synchronized List<TaskModel> getTasks(String moduleName) {
            return getModelsMap().get(moduleName);
        }

        /**
         * Appends without checking for a task with the same id, so creating a task twice for the
         * same files stores two entries.
         */
        private synchronized void putTask(String moduleName, TaskModel task) {
            List<TaskModel> list = getTasks(moduleName);
            if (list == null) list = new ArrayList<>();
            list.add(task);
            getModelsMap().put(moduleName, list);
        }

        /**
         * Removes the first element equal to task; the module's list stays in the map even when it
         * becomes empty.
         */
        private synchronized void removeTask(String moduleName, TaskModel task) {
            List<TaskModel> list = getTasks(moduleName);
            if (list != null) list.remove(task);
        }
    }

    private static UploadFileManager instance;

    public static UploadFileManager getInstance() {
        if (instance == null) {
            synchronized (UploadFileManager.class) {
                if (instance == null) instance = new UploadFileManager();
            }
        }
        return instance;
    }

    private UploadModel uploadModel = null;

    /**
     * The id is DisplayUtils.md5 of all paths trimmed and joined in order: paths "/a.jpg " and
     * "/b.jpg" hash the string "/a.jpg/b.jpg", so the same files in the same order give the same
     * id.
     */
    private TaskModel createTask(List<String> filePaths, Object ext, String moduleName) {
        if (uploadModel == null) uploadModel = new UploadModel();
        StringBuilder taskIdBuilder = new StringBuilder();
        for (String file : filePaths) {
            taskIdBuilder.append(file.trim());
        }
        String taskId = DisplayUtils.md5(taskIdBuilder.toString());
        TaskModel taskModel = new TaskModel(taskId, moduleName, filePaths);
        taskModel.setUploadState(TaskModel.UploadReady);
        taskModel.setExt(ext);
        uploadModel.putTask(moduleName, taskModel);
        // Persists at once so the new task is on disk before any upload starts.
        uploadModel.saveModel();
        return taskModel;
    }

    public TaskModel createTask(List<String> filePaths, String moduleName) {
        return createTask(filePaths, null, moduleName);
    }

    /**
     * The returned task is already in the Uploading state; assign its progressHandler to hear the
     * outcome.
     */
    public TaskModel uploadTask(BaseRequest baseRequest, List<String> filePaths, Object ext, String moduleName) {
        final TaskModel task = createTask(filePaths, ext, moduleName);
        startUpload(baseRequest, task);
        return task;
    }

    /**
     * Reads the map field directly rather than through getModelsMap, so it never creates the map;
     * a missing list and an empty list both give null.
     */
    public List<TaskModel> getTaskModels(String moduleName) {
        if (uploadModel != null && uploadModel.taskModelsMap != null) {
            List<TaskModel> models = uploadModel.taskModelsMap.get(moduleName);
            if (models != null && models.size() > 0) return models;
        }
        return null;
    }

    /**
     * The raw request is cast unchecked so its callback receives the response as BNBaseModel.
     */
    public void startUpload(BaseRequest baseRequest, final TaskModel task) {
        task.setUploadState(TaskModel.Uploading);
        @SuppressWarnings("unchecked")
        BaseRequest<BNBaseModel> request = baseRequest;
        request.exe(new ResponseCallback<BNBaseModel>() {
            @Override
            public void onError(BNBaseModel model, ApiError error) {
                // The callback's onError receives every outcome; a null error is taken as success.
                if (error == null) {
                    task.setUploadState(TaskModel.UploadSuccess);
                    task.setData(model);
                    // On success the task leaves the store and the store is saved, so it is not
                    // restored on the next start; on failure it stays stored.
                    uploadModel.removeTask(task.getModuleName(), task);
                    uploadModel.saveModel();
                    if (task.progressHandler != null) task.progressHandler.onSuccess(task);
                } else {
                    task.setUploadState(TaskModel.UploadFailure);
                    if (task.progressHandler != null) task.progressHandler.onFailure(error, task);
                }
            }
        });
    }

    /**
     * Returns true only when the task was in the module's list and saveModel reported success; a
     * save is attempted even when nothing was removed.
     */
    public boolean removeTask(TaskModel task, String moduleName) {
        List<TaskModel> models = getTaskModels(moduleName);
        if (models != null) {
            boolean removed = models.remove(task);
            boolean saved = uploadModel.saveModel();
            if (removed && saved) return true;
        }
        return false;
    }
}
