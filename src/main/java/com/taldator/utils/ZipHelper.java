/*
 * Compresses and decompresses byte arrays with java.util.zip Deflater and Inflater, in their
 * default zlib format. The string variants map each character to one byte through ISO-8859-1.
 * Byte-level failures print a stack trace and return an empty array rather than throwing.
 */
package com.taldator.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ZipHelper {

	/****
	 * 字节流压缩
	 */
	public static byte[] zipByte(byte[] binaryData) {
		Deflater compresser = new Deflater();
		compresser.reset();
		compresser.setInput(binaryData);
		compresser.finish();
		// This is the result on failure. The catch below resets it to an empty array too.
		byte[] buf = new byte[0];
		ByteArrayOutputStream bos = new ByteArrayOutputStream(1);

		try {
			// Output is drained in 1024-byte chunks until the deflater reports finished. For
			// example, 3000 compressed bytes are written as 1024, 1024 and 952.
			byte[] tmp = new byte[1024];

			while (!compresser.finished()) {
				int i = compresser.deflate(tmp);
				bos.write(tmp, 0, i);
			}
			buf = bos.toByteArray();
		} catch (Exception ex) {
			ex.printStackTrace();
			buf = new byte[0];
		} finally {
			try {
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// end releases the native compressor and must run even when deflation fails, which is
			// why it sits in finally.
			compresser.end();
		}
		return buf;
	}
	
	/****
	 * 字符串压缩
	 */
	public static byte[] zipString(String stringData) {

		byte[] binaryData;
		try {
			// Characters outside ISO-8859-1 cannot be encoded and are replaced with '?', so such
			// text does not survive a round trip. A null string throws NullPointerException.
			binaryData = stringData.getBytes("ISO-8859-1");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}

		return zipByte(binaryData);
	}

	/****
	 * 字节流解压
	 */
	public static byte[] unZipByte(byte[] binaryData) {
		Inflater decompresser = new Inflater();
		decompresser.setInput(binaryData);

		byte[] buf = new byte[0];
		ByteArrayOutputStream bos = new ByteArrayOutputStream(1);
		try {
			byte[] tmp = new byte[1024];
			while (!decompresser.finished()) {
				int i = decompresser.inflate(tmp);
				// When the inflater has used up its input without finishing, the data is
				// truncated. Throwing here stops the loop and leads to the empty result.
				if (i == 0 && decompresser.needsInput()) {
					throw new IOException("Incomplete compressed data");
				}
				bos.write(tmp, 0, i);
			}
			buf = bos.toByteArray();

		} catch (Exception ex) {
			ex.printStackTrace();
			buf = new byte[0];
		} finally {
			try {
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// end frees the native inflater on both the success and failure paths.
			decompresser.end();
		}

		return buf;
	}

	/***
	 * 字节流解压成字符串
	 */
	public static String unZipByteToString(byte[] binaryData) {

		byte[] buf = unZipByte(binaryData);
		String stringData;
		try {
			// A failed unzip gives an empty array here and therefore an empty string, not null.
			// Since ISO-8859-1 maps bytes one to one, zipString followed by this method restores
			// text made of ISO-8859-1 characters.
			stringData = new String(buf, 0, buf.length, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			stringData = null;
		}
		return stringData;
	}

}
