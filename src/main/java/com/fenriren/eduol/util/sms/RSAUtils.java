package com.fenriren.eduol.util.sms;

import android.util.Base64;

import com.fenriren.eduol.util.data.LocalDataUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    /**
     * Encrypts the UTF-8 text with the server's public key (stored as "publicKey" when the SMS
     * token was fetched: Base64 of an X.509 key). RSA/ECB/PKCS1Padding in blocks of at most
     * keyBytes - 11; the blocks joined, Base64 without line breaks.
     */
    public static String encryptByPublicKey(String data) throws Exception {
        String key = LocalDataUtils.getInstance().pService.getAsString("publicKey");
        if (key == null) {
            throw new IllegalStateException("no public key");
        }
        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        int block = (publicKey.getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < bytes.length; i += block) {
            out.write(cipher.doFinal(bytes, i, Math.min(block, bytes.length - i)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
