/*
 * Streams a file as an OkHttp request body and reports the upload progress of one study on the
 * default EventBus. writeTo copies the file to the sink in 2048-byte chunks. After each chunk it
 * posts a SYNC_VIDEO Notifier with the bytes sent so far, the file length, and the study id as
 * text in the who field. contentLength reports the file's current length, which matches what
 * writeTo sends when the file does not change in between.
 */
package br.com.velvalin.easytime.service.utils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Request body for a study video that posts the upload progress on the event bus.
 */
public class EasyTimeBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final File file;

    private final MediaType mediaType;

    private long idStudy;

    private long fileLength;

    public EasyTimeBody(MediaType mediaType, File file, long idStudy) {

        this.mediaType = mediaType;
        this.file      = file;
        this.idStudy   = idStudy;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is sampled once per write, and done is flagged when the running count reaches
        // exactly this value.
        fileLength = file.length();
        byte[] byteBuffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream is = new FileInputStream(file);
        long uploaded = 0;
        try {
            int read;
            while ((read = is.read(byteBuffer)) != -1) {
                uploaded += read;
                sink.write(byteBuffer, 0, read);

                // A 5000-byte file posts 2048, 4096 and 5000, and only the last of these has done
                // set; an empty file posts nothing.
                boolean isDone = (uploaded == fileLength);

                EventBus.getDefault().post(new Notifier(
                        TypeRequest.SYNC_VIDEO,
                        uploaded,
                        fileLength,
                        isDone,
                        String.valueOf(this.idStudy)
                ));
            }
        } finally {
            // Closes the input even when a sink write throws.
            is.close();
        }
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }
}
