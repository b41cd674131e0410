/*
 * Builds signed HTTP requests to a live-transcoding service and returns the response body as one
 * string, or null when a check, the network call or a non-200 status stops it. Callers set the
 * base URL, unique name, access key and secret key through Builder. Each public do… method checks
 * those four values, sets an expiry ten minutes ahead and signs "GET\n<expire>\n<resource>" with
 * HMAC-SHA1 under the secret key. It then appends the access key, the expiry and the URL-encoded
 * signature to the query. Only doPresetRequest posts a body; the other calls go through
 * doGetRequest. Fields are set once in the constructor, so calls need no fixed order.
 */
package com.evravex.app.improve.fragments;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class LiveTransRequest {

    /**
     * Query parameter names. The signed resource string and the sent query are built from these
     * same constants, so renaming one changes both the signature input and the URL.
     */
    private static String ACCESS_KEY = "accesskey";
    private static String EXPIRE = "expire";
    private static String CONTENT_MD5 = "contmd5";
    private static String METHOD = "action";
    private static String UNIQUE_NAME = "uniqname";
    private static String SIGNATURE = "signature";
    private static String ACTION = "action";
    private static String APP = "app";
    private static String VERSION = "version";
    private static String PRESET = "preset";
    private static String STREAM_ID = "streamid";
    private static String STREAM = "stream";
    private static String PUBDOMAIN = "subdomain";
    private static String MP4_VOD_ENABLE = "mp4vodenable";
    private static String KS3_FILENAME_M3U8 = "ks3filenamem3u8";
    private static String KS3_FULLPATH_MP4 = "ks3fullpathmp4";
    private static String START_UNIXTIME = "startunixtime";
    private static String END_UNIXTIME = "endunixtime";
    private static String AND = "&";
    private static String EQU = "=";
    /**
     * Both timeouts are in milliseconds and apply to every GET and POST; a slow server makes the
     * call return null after about five seconds.
     */
    private static int TIMEOUT_MS = 5000;
    private static int READ_TIMEOUT_MS = 5000;
    /**
     * Added to the current Unix time in seconds: at 1,700,000,000 the expire value is
     * 1,700,000,600.
     */
    private static int EXPIRE_TIMEOUT = 600; //seconds

    private String mRequestUrl;
    private String mClientUniqName;
    private String mAccessKey;
    private String mSecretKey;

    /**
     * Values are copied without checks. A null or empty value only surfaces later, when isAllValid
     * makes each request method return null.
     */
    private LiveTransRequest(Builder builder) {
        mRequestUrl = builder.mUrl;
        mClientUniqName = builder.mUniqName;
        mAccessKey = builder.mAccessKey;
        mSecretKey = builder.mSecretKey;
    }

    /**
     * 校验参数不能为空，为非法字符。
     */
    private boolean isParamValid(String params) {
        // Null or zero length counts as invalid. A string of spaces passes, because the content is
        // not inspected.
        if (params == null || params.isEmpty() || params.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * 校验所有参数是否有效
     */
    private boolean isAllValid() {
        // All four builder values must be non-empty before any request is built; one missing value
        // blocks every call.
        return (isParamValid(mRequestUrl) && isParamValid(mClientUniqName) && isParamValid(mAccessKey) && isParamValid(mSecretKey));
    }


    /**
     * Returns the MD5 digest as 32 uppercase hex characters, two per digest byte, or null if the
     * digest cannot be computed.
     */
    private String getMD5(String info) {
        String ret;
        char[] md5String = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            MessageDigest md = MessageDigest
                    .getInstance("MD5");
            // getBytes() with no argument uses the default charset, so the digest depends on it
            // for non-ASCII text.
            md.update(info.getBytes());
            byte[] algorithmBytes = md.digest();
            int length = algorithmBytes.length;
            char chars[] = new char[length * 2];
            int k = 0;
            for (byte byte0 : algorithmBytes) {
                // The byte is sign-extended to int before the shift, so the & 0xf mask keeps the
                // index in 0..15. For 0xA7 the shift gives 0x0FFFFFFA, which masks to 10 ('A'),
                // and the low nibble gives 7, producing "A7".
                chars[k++] = md5String[byte0 >>> 4 & 0xf];
                chars[k++] = md5String[byte0 & 0xf];
            }
            ret = new String(chars);
        } catch (Exception e) {
            ret = null;
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Both key and text are encoded as UTF-8, and the result is the 20-byte HMAC-SHA1 tag. Any JCA
     * failure is thrown to getSignature, which turns it into null.
     */
    private byte[] HmacSHA1Encryt(String encryptKey, String encryptText)
            throws Exception {
        String MAC_NAME = "HmacSHA1";
        String ENCODING = "UTF-8";

        byte[] data = encryptKey.getBytes(ENCODING);
        SecretKey secretKey = new SecretKeySpec(data, MAC_NAME);
        Mac mac = Mac.getInstance(MAC_NAME);

        mac.init(secretKey);

        byte[] text = encryptText.getBytes(ENCODING);

        return mac.doFinal(text);

    }


    /**
     * Returns the Base64 form of the HMAC-SHA1 of the string to sign under the secret key, or null
     * if signing throws.
     */
    private String getSignature(String stringToSign) {
        String base64Str = null;
        try {
            byte[] result = HmacSHA1Encryt(mSecretKey, stringToSign);
            // The 20 bytes encode to 28 Base64 characters. Base64.NO_WRAP keeps line breaks out of
            // the value that is later URL-encoded and sent.
            base64Str = new String(Base64.encode(result, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return base64Str;
    }

    /**
     * Sends a plain GET and returns the body on status 200, otherwise null. Failures are printed,
     * not thrown.
     */
    private String doGetRequest(String getUrl) {
        String retValue = null;
        HttpURLConnection connection = null;
        try {
            URL url;
            url = new URL(getUrl);

            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);

            // getResponseCode sends the request. Any status other than exactly 200, including
            // other 2xx codes, leads to null.
            if (connection.getResponseCode() == 200) {
                InputStreamReader isr = new InputStreamReader(
                        connection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(isr);
                try {
                    StringBuilder tmpResponseStringBuilder = new StringBuilder("");
                    String readLine = null;

                    // readLine drops line terminators, so a multi-line body comes back as its
                    // lines joined with nothing between them.
                    while ((readLine = bufferedReader.readLine()) != null) {
                        tmpResponseStringBuilder.append(readLine);
                    }

                    retValue = tmpResponseStringBuilder.toString();
                } finally {
                    isr.close();
                    bufferedReader.close();
                }
            } else {
                retValue = null;
                System.out.print("Fail to do Get Request, ret code:"
                         + connection.getResponseCode());
            }
            // The connection is closed here on success and again in the finally block on every
            // path, including exceptions.
            connection.disconnect();
        } catch (MalformedURLException e) {
            retValue = null;
            e.printStackTrace();
        } catch (IOException e) {
            retValue = null;
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return retValue;
    }

    /**
     * Rechecks the builder values, writes postContent as the raw body and reads a 200 response the
     * same way doGetRequest does.
     */
    private String doPostRequest(String postUrl, String postContent) {
        String retValue = null;
        if (!isAllValid()) {
            return retValue;
        }
        HttpURLConnection connection = null;
        try {
            OutputStream outputStream_conn;
            // The body bytes use the default charset, and their length is what is sent in the
            // length header below.
            byte[] content = postContent.getBytes();
            URL url;
            url = new URL(postUrl);
            connection = (HttpURLConnection) url.openConnection();

            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            // setDoOutput(true) must come before getOutputStream, which would otherwise refuse to
            // give a stream for writing the body.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Conetnt-length", content.length
                    + "");
            connection.setRequestProperty("Content-Type",
                    "application/octet-stream");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            // The body is written and the stream closed before getResponseCode, which sends the
            // request and waits for the reply.
            outputStream_conn = connection.getOutputStream();
            try {
                outputStream_conn.write(content);
            } finally {
                outputStream_conn.close();
            }

            if (connection.getResponseCode() == 200) {
                InputStreamReader isr = new InputStreamReader(
                        connection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(isr);
                StringBuilder tmpResponseStringBuilder = new StringBuilder("");
                String readLine = null;

                while ((readLine = bufferedReader.readLine()) != null) {
                    tmpResponseStringBuilder.append(readLine);
                }
                retValue = tmpResponseStringBuilder.toString();
                isr.close();
                bufferedReader.close();
            } else {
                retValue = null;
                System.out.print("Fail to do POST Request, ret code:"
                         + connection.getResponseCode());
            }
        } catch (MalformedURLException e) {
            retValue = null;
            e.printStackTrace();
        } catch (IOException e) {
            retValue = null;
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return retValue;
    }

    /**
     * Posts postContent and sends its MD5 as contmd5 both in the signed resource and in the query.
     * An empty body is rejected before any signing.
     */
    public String doPresetRequest(String postContent) {
        String retValue = null;
        if (!isAllValid() || !isParamValid(postContent)) {
            return retValue;
        }

        // Seconds since the epoch plus 600. The same value goes into the signed string and the
        // query, so both must be built from this one variable.
        long expire = EXPIRE_TIMEOUT + System.currentTimeMillis() / 1000;
        String hexMDStrBody = getMD5(postContent);
        String signatureString;

        StringBuilder resource = new StringBuilder();
        resource.append(CONTENT_MD5).append(EQU).append(hexMDStrBody)
                .append(AND).append(METHOD).append(EQU).append("preset")
                .append(AND).append(UNIQUE_NAME).append(EQU)
                .append(URLEncoder.encode(mClientUniqName));

        StringBuilder sb = new StringBuilder();
        // With expire 1,700,000,600 the string to sign is "GET", a newline, "1700000600", a
        // newline, then "contmd5=<hex>&action=preset&uniqname=<encoded name>".
        sb.append("GET").append("\n").append(expire).append("\n")
                .append(resource.toString());
        signatureString = getSignature(sb.toString());
        // The Base64 signature can contain '+', '/' and '=', which have meanings in a query
        // string, so they are percent-encoded before being appended.
        signatureString = URLEncoder.encode(signatureString);

        StringBuilder sbRequestUrl = new StringBuilder();
        // The endpoint name is appended directly to mRequestUrl, so the base must already end with
        // the path separator, for example a base ending in "/" becomes ".../preset".
        sbRequestUrl.append(mRequestUrl).append("preset").append('?')
                .append(CONTENT_MD5).append(EQU).append(hexMDStrBody)
                .append(AND).append(ACCESS_KEY).append(EQU).append(mAccessKey)
                .append(AND).append(EXPIRE).append(EQU).append(expire)
                .append(AND).append(UNIQUE_NAME).append(EQU)
                .append(mClientUniqName).append(AND).append(SIGNATURE)
                .append(EQU).append(signatureString);
        String result = sbRequestUrl.toString();
        // Prints the full request URL, including access key and signature, to standard output.
        System.out.print(result + "\n");
        retValue = doPostRequest(sbRequestUrl.toString(), postContent);
        return retValue;
    }

    /**
     * Fetches the preset list for appname. The signed resource holds app, action=getpresetlist and
     * uniqname, with app and uniqname URL-encoded.
     */
    public String doGetPresetListRequest(String appname) {
        String retValue = null;
        if (!isAllValid() || !isParamValid(appname)) {
            return retValue;
        }

        // Same expiry rule as the other calls: ten minutes after the current second.
        long expire = EXPIRE_TIMEOUT + System.currentTimeMillis() / 1000;
        String signatureString;

        StringBuilder resource = new StringBuilder();
        resource.append(APP).append(EQU).append(URLEncoder.encode(appname))
                .append(AND).append(METHOD).append(EQU).append("getpresetlist")
                .append(AND).append(UNIQUE_NAME).append(EQU)
                .append(URLEncoder.encode(mClientUniqName));

        StringBuilder sb = new StringBuilder();
        sb.append("GET").append("\n").append(expire).append("\n")
                .append(resource.toString());
        signatureString = getSignature(sb.toString());
        signatureString = URLEncoder.encode(signatureString);

        StringBuilder sbRequestUrl = new StringBuilder();
        sbRequestUrl.append(mRequestUrl).append("getpresetlist").append('?')
                .append(APP).append(EQU).append(appname).append(AND)
                .append(ACCESS_KEY).append(EQU).append(mAccessKey).append(AND)
                .append(EXPIRE).append(EQU).append(expire).append(AND)
                .append(UNIQUE_NAME).append(EQU).append(mClientUniqName)
                .append(AND).append(SIGNATURE).append(EQU)
                .append(signatureString);

        retValue = doGetRequest(sbRequestUrl.toString());
        return retValue;
    }

    /**
     * Fetches one preset. Only presetname and the builder values are checked here; the signed
     * resource is app, action=getpresetdetail, preset and uniqname in that order.
     */
    public String doGetPresetDetailRequest(String appname, String presetname) {
        String retValue = null;
        if (!isAllValid() || !isParamValid(presetname)) {
            return retValue;
        }

        long expire = EXPIRE_TIMEOUT + System.currentTimeMillis() / 1000;
        String signatureString;

        StringBuilder resource = new StringBuilder();
        // URLEncoder.encode(appname) would throw on a null appname, because it is not checked
        // above.
        resource.append(APP).append(EQU).append(URLEncoder.encode(appname))
                .append(AND).append(METHOD).append(EQU)
                .append("getpresetdetail").append(AND).append(PRESET)
                .append(EQU).append(presetname).append(AND).append(UNIQUE_NAME)
                .append(EQU).append(URLEncoder.encode(mClientUniqName));

        StringBuilder sb = new StringBuilder();
        sb.append("GET").append("\n").append(expire).append("\n")
                .append(resource.toString());
        signatureString = getSignature(sb.toString());
        signatureString = URLEncoder.encode(signatureString);

        StringBuilder sbRequestUrl = new StringBuilder();
        sbRequestUrl.append(mRequestUrl).append("getpresetdetail").append('?')
                .append(APP).append(EQU).append(appname).append(AND)
                .append(PRESET).append(EQU).append(presetname).append(AND)
                .append(ACCESS_KEY).append(EQU).append(mAccessKey).append(AND)
                .append(EXPIRE).append(EQU).append(expire).append(AND)
                .append(UNIQUE_NAME).append(EQU).append(mClientUniqName)
                .append(AND).append(SIGNATURE).append(EQU)
                .append(signatureString);

        retValue = doGetRequest(sbRequestUrl.toString());
        return retValue;
    }

    /**
     * Deletes a preset with the same parameter layout as the detail call, signed with
     * action=delpreset and sent to the "delpreset" path.
     */
    public String doDelPresetRequest(String appname, String presetname) {
        String retValue = null;
        if (!isAllValid() || !isParamValid(presetname)) {
            return retValue;
        }

        long expire = EXPIRE_TIMEOUT + System.currentTimeMillis() / 1000;
        String signatureString;

        StringBuilder resource = new StringBuilder();
        resource.append(APP).append(EQU).append(URLEncoder.encode(appname))
                .append(AND).append(METHOD).append(EQU).append("delpreset")
                .append(AND).append(PRESET).append(EQU).append(presetname)
                .append(AND).append(UNIQUE_NAME).append(EQU)
                .append(URLEncoder.encode(mClientUniqName));

        StringBuilder sb = new StringBuilder();
        sb.append("GET").append("\n").append(expire).append("\n")
                .append(resource.toString());
        signatureString = getSignature(sb.toString());
        signatureString = URLEncoder.encode(signatureString);

        StringBuilder sbRequestUrl = new StringBuilder();
        sbRequestUrl.append(mRequestUrl).append("delpreset").append('?')
                .append(APP).append(EQU).append(appname).append(AND)
                .append(PRESET).append(EQU).append(presetname).append(AND)
                .append(ACCESS_KEY).append(EQU).append(mAccessKey).append(AND)
                .append(EXPIRE).append(EQU).append(expire).append(AND)
                .append(UNIQUE_NAME).append(EQU).append(mClientUniqName)
                .append(AND).append(SIGNATURE).append(EQU)
                .append(signatureString);

        retValue = doGetRequest(sbRequestUrl.toString());
        return retValue;
    }

    /**
     * Lists transcoding for one stream. appname and streamid are both required, and streamid goes
     * unencoded into the signed string and the URL.
     */
    public String doGetStreamTranList(String appname, String streamid) {
        String retValue = null;
        if (!isAllValid() || !isParamValid(appname)
                || !isParamValid(streamid)) {
            return retValue;
        }

        long expire = EXPIRE_TIMEOUT + System.currentTimeMillis() / 1000;
        String signatureString;

        StringBuilder resource = new StringBuilder();
        resource.append(APP).append(EQU).append(URLEncoder.encode(appname))
                .append(AND).append(METHOD).append(EQU)
                .append("getstreamtranlist").append(AND).append(STREAM_ID)
                .append(EQU).append(streamid).append(AND).append(UNIQUE_NAME)
                .append(EQU).append(URLEncoder.encode(mClientUniqName));

        StringBuilder sb = new StringBuilder();
        sb.append("GET").append("\n").append(expire).append("\n")
                .append(resource.toString());
        signatureString = getSignature(sb.toString());
        signatureString = URLEncoder.encode(signatureString);

        StringBuilder sbRequestUrl = new StringBuilder();
        sbRequestUrl.append(mRequestUrl).append("getstreamtranlist")
                .append('?').append(APP).append(EQU).append(appname).append(AND)
                .append(STREAM_ID).append(EQU).append(streamid).append(AND)
                .append(ACCESS_KEY).append(EQU).append(mAccessKey).append(AND)
                .append(EXPIRE).append(EQU).append(expire).append(AND)
                .append(UNIQUE_NAME).append(EQU).append(mClientUniqName)
                .append(AND).append(SIGNATURE).append(EQU)
                .append(signatureString);
        retValue = doGetRequest(sbRequestUrl.toString());
        return retValue;
    }

    /**
     * Creates a record task. Unlike the other calls, the signed resource includes accesskey and
     * expire and lists uniqname twice.
     */
    public String doCreateRecordTask(String appname, String stream) {

        String retValue = null;
        if (!isAllValid() || !isParamValid(stream)) {
            return retValue;
        }
        long expire = EXPIRE_TIMEOUT + System.currentTimeMillis() / 1000;
        // The recording window starts 360 s and ends 600 s after now. At 1,700,000,000 that gives
        // start 1,700,000,360 and end 1,700,000,600. Each line reads the clock separately, so the
        // values can differ by a second.
        long start_time = 360 + System.currentTimeMillis() / 1000;
        long end_time = 600 + System.currentTimeMillis() / 1000;
        String signatureString;

        StringBuilder resource = new StringBuilder();
        // Unlike the other calls, this resource starts with the access key and expiry and keeps
        // the same parameter order as the query below. uniqname appears raw in the middle and
        // URL-encoded at the end.
        resource.append(APP).append(EQU).append(URLEncoder.encode(appname))
                .append(AND).append(ACCESS_KEY).append(EQU).append(mAccessKey)
                .append(AND).append(EXPIRE).append(EQU).append(expire)
                .append(AND).append(UNIQUE_NAME).append(EQU)
                .append(mClientUniqName).append(AND).append(PUBDOMAIN)
                .append(EQU).append("uplive.example")
                .append(AND).append(STREAM).append(EQU).append(stream)
                .append(AND).append(MP4_VOD_ENABLE).append(EQU).append("1")
                .append(AND).append(KS3_FILENAME_M3U8).append(EQU)
                .append("a_m3u8_{unixtimestamp}_{streamname}")
                .append(AND).append(KS3_FULLPATH_MP4).append(EQU)
                .append("demo-record/{uniquename}/{appname}/{subdomain}/{streamname}/mp4/{streamname}-{unixtimestamp}-activity")
                .append(AND).append(START_UNIXTIME).append(EQU)
                .append(start_time).append(AND).append(END_UNIXTIME)
                .append(EQU).append(end_time).append(AND)
                .append(UNIQUE_NAME).append(EQU)
                .append(URLEncoder.encode(mClientUniqName));

        StringBuilder sb = new StringBuilder();
        sb.append("GET").append("\n").append(expire).append("\n")
                .append(resource.toString());
        signatureString = getSignature(sb.toString());
        signatureString = URLEncoder.encode(signatureString);

        StringBuilder sbRequestUrl = new StringBuilder();
        // Here the query follows mRequestUrl with no endpoint path or '?', so for this call the
        // base URL must already end where a parameter can start.
        sbRequestUrl.append(mRequestUrl).append(ACTION)
                .append(EQU).append("createrecordtask")
                .append(AND).append(VERSION).append(EQU)
                .append("2017-01-01").append(AND).append(ACCESS_KEY).append(EQU).append(mAccessKey)
                .append(AND).append(EXPIRE).append(EQU)
                .append(expire).append(AND).append(UNIQUE_NAME)
                .append(EQU).append(mClientUniqName).append(AND)
                .append(PUBDOMAIN).append(EQU).append("uplive.example")
                .append(AND).append(STREAM).append(EQU).append(stream)
                .append(AND).append(MP4_VOD_ENABLE).append(EQU).append("1")
                .append(AND).append(KS3_FILENAME_M3U8).append(EQU)
                .append("a_m3u8_{unixtimestamp}_{streamname}")
                .append(AND).append(KS3_FULLPATH_MP4).append(EQU)
                .append("demo-record/{uniquename}/{appname}/{subdomain}/{streamname}/mp4/{streamname}-{unixtimestamp}-activity")
                .append(AND).append(START_UNIXTIME).append(EQU)
                .append(start_time).append(AND).append(END_UNIXTIME)
                .append(EQU).append(end_time).append(AND)
                .append(SIGNATURE).append(EQU).append(signatureString);

        // The request goes out as a GET even though it creates a task; the signature is the last
        // query parameter.
        retValue = doGetRequest(sbRequestUrl.toString());
        return retValue;
    }

    /**
     * Collects the four settings for LiveTransRequest. It performs no validation, and unset fields
     * stay null until isAllValid rejects them.
     */
    public static class Builder {

        private String mUrl;
        private String mUniqName;
        private String mAccessKey;
        private String mSecretKey;

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setUniqName(String uniqName) {
            this.mUniqName = uniqName;
            return this;
        }

        public Builder setAccessKey(String ak) {
            this.mAccessKey = ak;
            return this;
        }

        public Builder setSecretKey(String sk) {
            this.mSecretKey = sk;
            return this;
        }

        /**
         * Each call returns a new instance holding the builder's current values, so later setter
         * calls do not affect instances already built.
         */
        public LiveTransRequest build() {
            return new LiveTransRequest(this);
        }
    }


    /**
     * Returns the 32-byte HMAC-SHA256 of data, encoded as UTF-8, under the given raw key bytes.
     */
    static byte[] HmacSHA256(String data, byte[] key) throws Exception {
        String algorithm = "HmacSHA256";
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        return mac.doFinal(data.getBytes("UTF8"));
    }

    /**
     * Derives a signing key by chaining HMAC-SHA256 as in AWS Signature Version 4. The secret
     * prefixed with "AWS4" keys the date stamp, each result keys the next input (region, service,
     * "aws4_request"), and the final 32 bytes are returned.
     */
    static byte[] getSignatureKey(String key, String dateStamp, String regionName, String serviceName) throws Exception {
        byte[] kSecret = ("AWS4" + key).getBytes("UTF8");
        byte[] kDate = HmacSHA256(dateStamp, kSecret);
        byte[] kRegion = HmacSHA256(regionName, kDate);
        byte[] kService = HmacSHA256(serviceName, kRegion);
        byte[] kSigning = HmacSHA256("aws4_request", kService);
        return kSigning;
    }
}
