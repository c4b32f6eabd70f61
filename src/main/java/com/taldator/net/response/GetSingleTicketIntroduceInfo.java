/*
 * Empty Serializable class that declares no fields, so its instances carry no data.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GetSingleTicketIntroduceInfo implements Serializable {
}
