/*
 * Posts one error report over HTTP as a Runnable, so it can run off the calling thread. run opens
 * a POST connection with 10-second connect and read timeouts. It writes the text that
 * ErrorReportBuilder.buildReport makes from the stored context, throwable and fatal flag. On HTTP
 * 200 it reads the whole response body into the log. Each catch branch prints the error, closes
 * the output stream and response reader if they were opened, and the finally block disconnects on
 * every path, including the early returns.
 */
package com.bralator.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ErrorReportUploader implements Runnable {
    private final Context context;
    private final Throwable throwable;
    private final boolean fatal;

    /**
     * Only stores the inputs; the report is not built until run executes.
     */
    ErrorReportUploader(Context context, Throwable throwable, boolean fatal) {
        this.context = context;
        this.throwable = throwable;
        this.fatal = fatal;
    }

    @Override
    public final void run() {
        HttpURLConnection urlConnection = null;
        OutputStream outputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            // The errorreport.url system property can replace the endpoint, otherwise a built-in
            // address is used; a malformed value ends in the MalformedURLException branch.
            URL url = new URL(System.getProperty("errorreport.url", "http://reports.example/errorreport_bc.php"));
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestMethod("POST");
            // The body is declared form-encoded; buildReport's text is written without further
            // encoding here.
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Charset", "utf-8");
            // Opening the output stream connects before the report is built, so a connection is
            // made even when buildReport returns null.
            outputStream = urlConnection.getOutputStream();
            String errorReport = ErrorReportBuilder.buildReport(this.context, this.throwable, this.fatal);
            // With no report nothing is written: the output stream is closed, the reader is still
            // null, run returns and finally disconnects.
            if (errorReport == null) {
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    return;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            // getBytes encodes with the platform default charset.
            outputStream.write(errorReport.getBytes());
            // Blocks until the status line arrives or the 10-second read timeout ends in the
            // IOException branch.
            int result = urlConnection.getResponseCode();
            Log.e("LogUtils", "ResponseCode :" + result);
            // Only a 200 response body is read; any other code is just logged.
            if (HttpURLConnection.HTTP_OK == result) {
                inputStreamReader = new InputStreamReader(urlConnection.getInputStream());
                // Reads in 1024-char chunks until read returns -1; a 2500-char body takes reads of
                // 1024, 1024 and 452 before end of stream.
                char[] c = new char[1024];
                int len;
                StringBuffer sb = new StringBuffer();
                while (true) {
                    len = inputStreamReader.read(c);
                    if (len == -1) {
                        break;
                    } else {
                        sb.append(c, 0, len);
                    }
                }
                Log.e("LogUtils", "Response:" + sb);
            }
            // If closing the output stream fails, run returns at once and skips the reader close,
            // though finally still disconnects.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                    return;
                }
            }
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        } catch (MalformedURLException e4) {
            e4.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                    return;
                }
            }
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        } catch (IOException e6) {
            e6.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                    return;
                }
            }
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        } catch (Exception e8) {
            e8.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e9) {
                    e9.printStackTrace();
                    return;
                }
            }
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        } catch (Error e10) {
            e10.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e11) {
                    e11.printStackTrace();
                    return;
                }
            }
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            throw th;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
