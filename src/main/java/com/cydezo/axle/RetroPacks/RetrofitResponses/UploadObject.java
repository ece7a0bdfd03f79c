package com.cydezo.axle.RetroPacks.RetrofitResponses;

/**
 * Declares no fields or methods, so its instances carry no data.
 */
public class UploadObject {
}
