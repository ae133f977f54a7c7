/*
 * Gson model of the conversion start reply. task_id maps to taskId, which stays null when the
 * reply lacks that field.
 */
package conversion;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of api/start-conversion: the id of the conversion task, whose progress is then followed
 * over the status socket.
 */
public class ConversionResponse {
    @SerializedName("task_id")
    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}
