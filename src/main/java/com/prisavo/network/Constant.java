/*
 * Holds the backend base address and the endpoint names used with it, as shared compile-time
 * string constants.
 */
package com.prisavo.network;

public class Constant {

    public static final String BASE_URL = "https://app-backend.example/api/get_all_record.php/";
    public static final String register = "RegisterUser";
    public static final String login = "LoginUser";
    public static final String VerifyOtp = "Verifyotp";
    public static final String ResendOtp = "Resendotp";
    public static final String Banner = "homebanners";



}
