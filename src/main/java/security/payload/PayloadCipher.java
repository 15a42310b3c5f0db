/*
 * Encrypts outgoing OkHttp request bodies and decrypts incoming response bodies with a symmetric
 * Cipher whose key and IV are rebuilt on every call. The key and IV come from the device id, the
 * stored user token, the caller's timestamp in seconds, the caller's secret and fixed decoded
 * strings. encryptRequest and decryptResponse are the public entry points; they go through
 * encryptPayload or decryptPayload, which call buildKey and buildIv. A payload only round-trips
 * when both sides use the same secret, timestamp, device id and token. On checked crypto or I/O
 * failures the stack trace is printed and the original request or response is returned.
 */
package security.payload;

import android.util.Base64;

import app.codec.StringDecoder;
import app.repository.AppPrefs;
import app.util.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.Okio;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PayloadCipher {
    private static final String encodedConstantOne = StringDecoder.decode(43018392436736L);
    private static final String encodedConstantTwo = StringDecoder.decode(43052752175104L);
    private static final String encodedConstantThree = StringDecoder.decode(43087111913472L);
    private static final String encodedConstantFour = StringDecoder.decode(43117176684544L);
    private static final String encodedConstantFive = StringDecoder.decode(43134356553728L);
    private static final String encodedConstantSix = StringDecoder.decode(43211665965056L);

    /**
     * Reverses encryptPayload: it Base64-decodes the wire bytes, decrypts them, then
     * Base64-decodes the plaintext again, because the sender encrypts the Base64 of the data
     * rather than the raw bytes.
     */
    private static String decryptPayload(byte[] encryptedBytes, String secretKey, long timestamp) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        IvParameterSpec ivSpec = new IvParameterSpec(buildIv(secretKey, timestamp));

        Cipher cipher = Cipher.getInstance(StringDecoder.decode(42636140347392L));
        // Mode 2 is Cipher.DECRYPT_MODE; the key and IV must come from the same secret and
        // timestamp used to encrypt, or doFinal fails or yields wrong bytes.
        cipher.init(2, new SecretKeySpec(buildKey(secretKey, timestamp), StringDecoder.decode(42713449758720L)), ivSpec);

        // Flag 2 is Base64.NO_WRAP, so no line breaks are expected or produced at any Base64 step
        // in this class.
        byte[] decodedBytes = Base64.decode(encryptedBytes, 2);
        byte[] decryptedBytes = cipher.doFinal(decodedBytes);
        return new String(Base64.decode(decryptedBytes, 2));
    }

    public static Response decryptResponse(Response okhttpResponse, String secretKey, long timestamp) {
        try {
            // bytes() reads the whole body stream, which is why the success path attaches a newly
            // built body below.
            Objects.requireNonNull(okhttpResponse.body());
            String originalData = decryptPayload(okhttpResponse.body().bytes(), secretKey, timestamp);
            // Both indexes are equal only when neither bracket occurs in the data
            if (originalData.indexOf('[') == originalData.indexOf('{')) {
                return okhttpResponse;
            }
            char startChar = '{';
            // '[' is chosen when it occurs and '{' is either absent or comes after it; for data
            // x{"a":[1]} the '{' at index 1 precedes the '[' at 6, so the object is kept.
            if (originalData.indexOf('[') != -1 && (originalData.indexOf('{') == -1 || originalData.indexOf('{') >= originalData.indexOf('['))) {
                startChar = '[';
            }
            char endChar = startChar == '[' ? ']' : '}';
            // Keep only the JSON array or object, from its first opening to its last closing bracket
            String json = originalData.substring(originalData.indexOf(startChar), originalData.lastIndexOf(endChar) + 1);
            // The new body carries the trimmed JSON, a fixed decoded media type and json.length()
            // as its length.
            ResponseBody decryptedBody = ResponseBody.create(
                    Okio.buffer(Okio.source(new ByteArrayInputStream(json.getBytes()))),
                    MediaType.parse(StringDecoder.decode(42563125903360L)),
                    json.length());
            // Only the body changes; status, headers and the rest of the response are carried over
            // by newBuilder.
            return okhttpResponse.newBuilder().body(decryptedBody).build();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException | IOException e) {
            e.printStackTrace();
            return okhttpResponse;
        }
    }

    /**
     * Replaces the request body with the encrypted text of its current contents and keeps the HTTP
     * method.
     */
    public static Request encryptRequest(Request okhttpRequest, String secretKey, long timestamp) {
        try {
            RequestBody okhttpRequestBody = RequestBody.create(
                    encryptPayload(AppUtils.readRequestBody(okhttpRequest.body()), secretKey, timestamp),
                    MediaType.parse(StringDecoder.decode(42730629627904L)));

            return okhttpRequest.newBuilder().method(okhttpRequest.method(), okhttpRequestBody).build();
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
            return okhttpRequest;
        }
    }

    /**
     * Base64-encodes the data before encrypting and Base64-encodes the cipher output again (mode 1
     * is Cipher.ENCRYPT_MODE); decryptPayload undoes these steps in reverse order.
     */
    private static String encryptPayload(String originalData, String secretKey, long timestamp) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        IvParameterSpec ivSpec = new IvParameterSpec(buildIv(secretKey, timestamp));

        Cipher cipher = Cipher.getInstance(StringDecoder.decode(42777874268160L));
        cipher.init(1, new SecretKeySpec(buildKey(secretKey, timestamp), StringDecoder.decode(42855183679488L)), ivSpec);
        byte[] encryptedBytes = cipher.doFinal(Base64.encode(originalData.getBytes(), 2));
        return Base64.encodeToString(encryptedBytes, 2);
    }

    // 16-byte IV: first and last 8 characters of the Base64 of the combined inputs
    private static byte[] buildIv(String secretKey, long timestamp) {
        // The device id and token are read on every call, so a token change between a request and
        // its response changes the key and IV.
        String deviceId = AppUtils.getDeviceId();

        String tokenPrefix = AppPrefs.getInstance().getUserToken();
        // With no token, one decoded constant is used alone; otherwise a different decoded
        // constant is put before the token.
        tokenPrefix = tokenPrefix == null ? StringDecoder.decode(42872363548672L) : StringDecoder.decode(42876658515968L) + tokenPrefix;
        // Dividing by 1000 drops the last three digits, so timestamps 1234000 and 1234999 both
        // encode "1234" and give the same IV.
        byte[] keyBytes = (tokenPrefix + deviceId + Base64.encodeToString(String.valueOf(timestamp / 1000).getBytes(), 2) + secretKey + StringDecoder.decode(42911018254336L)).getBytes();

        String vector = Base64.encodeToString(keyBytes, 2);
        String partA = vector.substring(0, 8);
        // Base64 output is ASCII, so 8 leading plus 8 trailing characters make exactly 16 bytes;
        // an encoded string shorter than 8 characters would make substring throw.
        String partB = vector.substring(vector.length() - 8);
        return (partA + partB).getBytes();
    }

    // 32-byte key: first and last 16 characters of the Base64 of the combined inputs
    private static byte[] buildKey(String secretKey, long timestamp) {
        String deviceId = AppUtils.getDeviceId();
        String tokenPrefix = AppPrefs.getInstance().getUserToken();
        tokenPrefix = tokenPrefix == null ? StringDecoder.decode(42945377992704L) : StringDecoder.decode(42949672960000L) + tokenPrefix;
        // The parts are in a different order than in buildIv (device id before token, constant
        // before secret), and the decoded constants differ, so the key and IV don't match even for
        // the same inputs.
        byte[] keyBytes = (deviceId + tokenPrefix + Base64.encodeToString(String.valueOf(timestamp / 1000).getBytes(), 2) + StringDecoder.decode(42984032698368L) + secretKey).getBytes();

        String vector = Base64.encodeToString(keyBytes, 2);
        // 16 leading plus 16 trailing Base64 characters make a 32-byte key.
        return (vector.substring(0, 16) + vector.substring(vector.length() - 16)).getBytes();
    }
}
