/*
 * Packages a request's parameters for sending in encrypted form. getEncryptionMap makes a fresh
 * 16-character random string and signs the parameters with an MD5 over their sorted values plus
 * that string. It then AES-encrypts the signed parameters as JSON, using the string as key, and
 * RSA-encrypts the string itself with a public key. The caller gets back only data, sk and
 * skstate, and its own map is changed by gaining secretSign.
 */
package com.taltevan.base.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 请求参数加密工具
 */
public class CommonEncryptionUtils {
	/**
	 * Base64 of an X.509-encoded RSA public key, used only when the system property
	 * eduol.server.key is unset.
	 */
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCRQZ5O/AOAjeYAaSFf6Rjhqovws78I716I9oGF7WxCIPmcaUa1YuyLOncCCuPsaw69+RMWjdbOBp8hd4PPM/d4mKTOVEYUE0SfxhhDTZaM5CzQEUXUyXy7icQTGR5wBjrbjU1yHCKOf5PJJZZQWB06husSFZ40TdL7FdlBpZ1u1QIDAQAB";

	/**
	 * 117 is 128 minus the 11 bytes PKCS#1 v1.5 padding needs, the most one block can carry with a
	 * 128-byte RSA modulus.
	 */
	private static final int MAX_ENCRYPT_BLOCK = 117;

	/**
	 * 签名并加密请求参数
	 * 
	 * @param params
	 * @return
	 */
	public static Map<String, String> getEncryptionMap(Map params) {
		// The same string serves as signing salt, AES key and RSA payload, so all three steps must
		// use this one value.
		String randomNumber = getRandomNumber();
		// Signing happens before serializing so secretSign travels inside the encrypted JSON;
		// getSignStr skips this key, so signing the map again gives the same input.
		params.put("secretSign", getSignStr(params, randomNumber));
		JSONObject json = new JSONObject(params);
		String data = json.toString();
		String base64AesStr = getAesDataStr(data, randomNumber);
		String base64RsaStr = getRsaSkStr(randomNumber);
		Map<String, String> rsaMap = new HashMap<String, String>();
		// Base64.DEFAULT breaks lines every 76 characters, so newlines are stripped to keep each
		// value on one line. Either value is empty if its encryption threw.
		rsaMap.put("data", base64AesStr.replace("\n", ""));
		rsaMap.put("sk", base64RsaStr.replace("\n", ""));
		rsaMap.put("skstate", "2-2-10");
		return rsaMap;
	}

	/**
	 * 转换成Base64字符串
	 *
	 * @param data
	 * @return
	 */
	private static String getBase64Str(byte[] data) {
		String base64Str = new String(Base64.encodeToString(data, Base64.DEFAULT).getBytes());
		return base64Str;
	}

	/**
	 * 对base64字符串进行解码
	 *
	 * @param base64Str
	 * @return
	 */
	private static byte[] getBase64DecodeBytes(String base64Str) {
		return Base64.decode(base64Str.getBytes(), Base64.DEFAULT);
	}

	/**
	 * sk生成
	 *
	 * @param data
	 * @return
	 */
	private static String getRsaSkStr(String data) {
		try {
			byte[] srcBytes = data.getBytes();
			// 公钥
			byte[] publicKeyBytes = getBase64DecodeBytes(System.getProperty("eduol.server.key", PUBLIC_KEY));
			X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
			// 对数据加密
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			int inputLen = srcBytes.length;
			int offSet = 0;
			int i = 0;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] cache;
			// 对数据分段加密
			while (inputLen - offSet > 0) {
				if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
					cache = cipher.doFinal(srcBytes, offSet, 1);
				} else {
					cache = cipher.doFinal(srcBytes, offSet, inputLen - offSet);
				}
				out.write(cache, 0, cache.length);
				i++;
				offSet = (i * MAX_ENCRYPT_BLOCK);
			}
			byte[] encryptedData = out.toByteArray();
			out.close();
			return getBase64Str(encryptedData);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 对数据进行AES加密
	 *
	 * @param source
	 *            请求接口的参数
	 * @param secretPwd
	 *            密钥
	 * @return
	 */
	private static String getAesDataStr(String source, String secretPwd) {
		// An empty source gives an empty data string rather than an encrypted empty payload.
		if (source == null || source == "" || source.length() == 0) {
			return "";
		}

		String dstPwd = "0102030405060708";
		String srcPwd = "0010010000100100";
		try {
			// AES needs key bytes of length 16, 24 or 32; the 16-character ASCII random string
			// gives 16, as does the fallback.
			if (secretPwd == null || "".equals(secretPwd.trim())) {
				secretPwd = dstPwd;
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] raw = secretPwd.getBytes();
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			// The IV is a fixed 16-byte string that the receiver must use as well.
			IvParameterSpec iv = new IvParameterSpec(srcPwd.getBytes());
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
			byte[] encrypted = cipher.doFinal(source.getBytes("utf-8"));
			return getBase64Str(encrypted);

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * @param params
	 *            请求接口的参数
	 * @param secretKey
	 *            密钥
	 * @return String
	 */
	private static String getSignStr(Map<String, Object> params, String secretKey) {
		// 把发送请求的参数信息放入到list
		List<String> paramNames = new ArrayList<String>();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			// Values that are null, empty or the text "null" are left out, as are secretSign and
			// pl_sign, so they never affect the signature.
			if (entry.getValue() != null && !"".equals(entry.getValue()) && !"null".equals(entry.getValue())
					&& !"secretSign".equals(entry.getKey()) && !"pl_sign".equals(entry.getKey())) {
				paramNames.add(entry.getKey());
			}
		}

		// 按照参数名排序
		Collections.sort(paramNames, Collator.getInstance(Locale.CHINA));

		// 按照排好的顺序组装成字符串
		StringBuffer paramSb = new StringBuffer();
		for (int i = 0; i < paramNames.size(); i++) {
			// Only values are joined, with no separators: {b:"2", a:"1"} with key K gives "12K".
			paramSb.append(params.get(paramNames.get(i)));
		}

		paramSb.append(secretKey);

		// The input always ends with the 16-character key, so it is never empty here.
		return encrypToMD5(paramSb.toString());
	}

	/**
	 * 使用MD5加密
	 * 
	 * @param Data
	 * @return
	 */
	private static String encrypToMD5(String Data) {
		char hexChars[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		if (null != Data && !"".equals(Data)) {
			try {
				MessageDigest md5 = MessageDigest.getInstance("MD5");
				md5.update(Data.getBytes("utf-8"));
				byte[] b = md5.digest();

				char resultCharArray[] = new char[b.length * 2];
				int index = 0;
				for (byte b0 : b) {
					// Each digest byte becomes two lowercase hex digits, high nibble first; the &
					// 0xf drops sign extension, so byte 0xAB gives "ab" and 16 bytes give 32
					// characters.
					resultCharArray[index++] = hexChars[b0 >>> 4 & 0xf];
					resultCharArray[index++] = hexChars[b0 & 0xf];
				}

				return new String(resultCharArray);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// Reached on null or empty input, or if MD5 or UTF-8 is unavailable.
		return null;
	}

	/**
	 * 生成16位随机字符串
	 *
	 * @return
	 */
	private static String getRandomNumber() {
		StringBuilder buffer = new StringBuilder();
		SecureRandom random = new SecureRandom();

		for (int i = 0; i < 16; i++) {
			// Each character is a digit, an uppercase letter or a lowercase letter with equal
			// chance; nextInt(25) gives offsets 0 to 24, so 'A' to 'Y' and 'a' to 'y'.
			switch (random.nextInt(3)) {
			case 0:
				buffer.append(random.nextInt(10));
				break;
			case 1:
				buffer.append((char) (65 + random.nextInt(25)));
				break;
			case 2:
				buffer.append((char) (97 + random.nextInt(25)));
				break;
			}
		}
		return buffer.toString();
	}
}
