/*
 * Stand-in for SVGAPlayer's SVGAParser (an animation renderer's loader, not served by any
 * registry): it fetches the file through its FileDownloader (the one the app sets, or a plain URL
 * read on a background thread), reads the bytes into an SVGAVideoEntity without decoding them,
 * and answers on the main looper: onComplete, or onError when the download or the read fails.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SVGAParser {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FileDownloader mFileDownloader = new FileDownloader();

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static class FileDownloader {

        public void resume(URL url, Function1<? super InputStream, Unit> complete, Function1<? super Exception, Unit> failure) {
            new Thread(() -> {
                InputStream in;
                try {
                    in = url.openStream();
                } catch (IOException e) {
                    failure.invoke(e);
                    return;
                }
                complete.invoke(in);
            }).start();
        }
    }

    public SVGAParser(Context context) {
    }

    public void setFileDownloader(FileDownloader fileDownloader) {
        mFileDownloader = fileDownloader;
    }

    public void parse(URL url, ParseCompletion callback) {
        mFileDownloader.resume(url, in -> {
            try (InputStream stream = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                SVGAVideoEntity entity = new SVGAVideoEntity(out.toByteArray());
                mHandler.post(() -> callback.onComplete(entity));
            } catch (IOException e) {
                mHandler.post(callback::onError);
            }
            return Unit.INSTANCE;
        }, e -> {
            mHandler.post(callback::onError);
            return Unit.INSTANCE;
        });
    }
}
