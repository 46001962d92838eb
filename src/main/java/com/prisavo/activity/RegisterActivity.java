/*
 * Registration screen: ids binds the form and routes taps to onClick, which runs validateData and
 * sends the form through Retrofit only when every check passes. A successful HTTP response opens
 * the dashboard and closes this screen, while an error status or a network failure is shown as a
 * toast. The login link switches to the login screen and finishes this one.
 */
package com.prisavo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prisavo.R;
import com.prisavo.network.ApiClient;
import com.prisavo.network.ApiService;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tvLogin;
    Button btnSubmit;
    EditText etName, etNumber, etEmail, etNewPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ids();

    }

    public void ids() {
        tvLogin = findViewById(R.id.tv_login);
        btnSubmit = findViewById(R.id.btn_register);
        etName = findViewById(R.id.et_name);
        etNumber = findViewById(R.id.et_number);
        etEmail = findViewById(R.id.et_email);
        etNewPass = findViewById(R.id.et_password);

        btnSubmit.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    /**
     * Checks run in order and stop at the first failure, so each toast names one problem. The
     * empty tests use trimmed text, so a field of only spaces counts as empty, and the number must
     * have at least 10 characters after trimming. The password length counts untrimmed text: "ab"
     * followed by four spaces is 6 characters and passes.
     */
    private boolean validateData() {
        if (etName.getText().toString().trim().equalsIgnoreCase("") || etNumber.getText().toString().trim().equalsIgnoreCase("") || etEmail.getText().toString().trim().equalsIgnoreCase("") || etNewPass.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please fill all data", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etNumber.getText().toString().trim().length() < 10) {
            Toast.makeText(this, "Please valid mobile number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!isEmail(etEmail)) {
            Toast.makeText(this, "Please valid email address", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etNewPass.getText().toString().length() < 6) {
            Toast.makeText(this, "Please valid password minimum six length", Toast.LENGTH_SHORT).show();
            return false;


        }
        return true;
    }

    /**
     * Empty text is rejected before Android's built-in email pattern is applied.
     */
    boolean isEmail(EditText text) {
        CharSequence email = text.getText().toString();
        return (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_register) {
            if (validateData()) {
                register();
            }
        } else if (view.getId() == R.id.tv_login) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Sends the form to Constant.register; success opens the home screen, anything else shows why.
     */
    private void register() {
        // Name, number and email are trimmed before sending, while the password is sent as typed,
        // matching how validateData measured it.
        ApiService.getClient().create(ApiClient.class).register(etName.getText().toString().trim(),
                etNumber.getText().toString().trim(), etEmail.getText().toString().trim(),
                etNewPass.getText().toString()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful covers any 2xx status; the response body is not read.
                if (response.isSuccessful()) {
                    startActivity(new Intent(RegisterActivity.this, DashboardActivity.class));
                    finish();
                } else {
                    // Starts as the HTTP status message and is replaced by the server's error body
                    // text when that body can be read.
                    String reason = response.message();
                    try {
                        reason = response.errorBody().string();
                    } catch (IOException e) {
                        // the status line's message stays the reason
                    }
                    Toast.makeText(RegisterActivity.this, reason, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers requests that never received an HTTP response, such as when there is no
                // connection.
                Toast.makeText(RegisterActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
