/*
 * Encrypts a string's UTF-8 bytes with Triple DES in CBC mode with PKCS5 padding, using a key and
 * IV built from fixed string literals, and returns the ciphertext passed through
 * ByteEncoder.encode. With the key and IV fixed, equal inputs give equal ciphertext.
 */
package com.lz.activity.huaibei.core.image;

import com.lz.activity.huaibei.core.weibo.tengxun.sso.util.ByteEncoder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {
	public static String encrypt(String arg1_encryStr) throws UnsupportedEncodingException,
	InvalidAlgorithmParameterException, InvalidKeyException,
	NoSuchAlgorithmException, InvalidKeySpecException,
	BadPaddingException, IllegalBlockSizeException,
	NoSuchPaddingException

	{
		String Algorithm = "desede";
		// DESedeKeySpec uses the first 24 bytes of the platform-charset encoding and throws
		// InvalidKeyException if there are fewer.
		DESedeKeySpec kSpec = new DESedeKeySpec(
				"PLACEHOLDER_DESEDE_KEY_24B".getBytes()); 
		SecretKey k = SecretKeyFactory.getInstance(Algorithm).generateSecret(
				kSpec);

		Cipher encryptCipher = Cipher.getInstance(Algorithm + "/CBC/PKCS5Padding");
		
		// CBC over the 8-byte DES block needs an 8-byte IV, otherwise init throws
		// InvalidAlgorithmParameterException.
		IvParameterSpec spec = new IvParameterSpec("IV_BYTES".getBytes());
		encryptCipher.init(Cipher.ENCRYPT_MODE, k,spec);

		byte[] cleartext = arg1_encryStr.getBytes("utf-8");

		// Padding rounds up to the next multiple of 8 and always adds at least one byte: 10 bytes
		// give 16, and 16 give 24.
		byte[] ciphertext = encryptCipher.doFinal(cleartext);
		return ByteEncoder.encode(ciphertext);
	}
 
}
