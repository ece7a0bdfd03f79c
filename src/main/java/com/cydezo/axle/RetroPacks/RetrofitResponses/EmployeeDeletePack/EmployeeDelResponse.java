/*
 * Empty Gson target: parsing any response body into it discards every JSON field.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeDeletePack;

public class EmployeeDelResponse {

}
