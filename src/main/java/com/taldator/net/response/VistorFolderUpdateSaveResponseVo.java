/*
 * ResponseVo subclass with no fields or methods of its own.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VistorFolderUpdateSaveResponseVo extends ResponseVo {

}
