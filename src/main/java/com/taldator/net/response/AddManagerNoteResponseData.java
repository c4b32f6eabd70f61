/*
 * Empty payload type that declares no fields, so the add-manager-note response carries no data
 * values.
 */
package com.taldator.net.response;

public class AddManagerNoteResponseData {
}
