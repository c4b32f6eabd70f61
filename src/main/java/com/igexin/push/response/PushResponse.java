/*
 * Base task for a named response. It stores a raw byte payload and sets success when the bytes
 * carry an ok marker at positions 5 and 6.
 */
package com.igexin.push.response;

import com.igexin.core.base.task.BaseTask;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public abstract class PushResponse extends BaseTask
{
  byte[] data;
  InputStream inputStream;
  long length;
  public boolean success;
  String name;

  public PushResponse(String name)
  {
    this.name = name;
  }

  /**
   * Empty by default, so subclasses can override it to handle errors.
   */
  public void onError(Exception exception)
  {
  }

  public void parseResponse(byte[] bytes)
    throws UnsupportedEncodingException, JSONException
  {
    // Cleared first so a previous true never survives a new parse. Null input or an array shorter
    // than 7 bytes leaves it false.
    this.success = false;
    // bytes 5 and 6 must spell "ok"
    if ((bytes != null) && (bytes.length >= 7) && (bytes[5] == 111) && (bytes[6] == 107))
      this.success = true;
  }

  public void setData(byte[] data)
  {
    this.data = data;
  }

  public String getName()
  {
    return this.name;
  }

  public byte[] getData()
  {
    return this.data;
  }

  public InputStream getInputStream()
  {
    return this.inputStream;
  }

  public long getLength()
  {
    return this.length;
  }
}
