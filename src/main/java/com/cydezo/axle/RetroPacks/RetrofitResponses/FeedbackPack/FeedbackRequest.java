/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FeedbackPack;

public class FeedbackRequest {

}
