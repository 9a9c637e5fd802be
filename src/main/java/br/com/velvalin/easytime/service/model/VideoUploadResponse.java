/*
 * Gson target for the upload reply, holding a text message, an integer result code and the size
 * the server reports for the stored file.
 */
package br.com.velvalin.easytime.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response from service after upload a video for some study.
 */
public class VideoUploadResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private int result;

    /**
     * Boxed Long, so a reply without fileSizeOnServerDisk leaves it null, while a missing result
     * reads as 0.
     */
    @SerializedName("fileSizeOnServerDisk")
    private Long size;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public Long getSize() {
        return size;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
