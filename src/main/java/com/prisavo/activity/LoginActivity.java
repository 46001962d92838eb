/*
 * Inflates activity_login, then makes a tap on tv_register start RegisterActivity; the lookup must
 * follow setContentView to find the view. Nothing calls finish, so this screen stays beneath
 * Register.
 */
package com.prisavo.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prisavo.R;

/**
 * Shows its name as its title and a link to RegisterActivity.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.tv_register).setOnClickListener(view ->
                startActivity(new Intent(this, RegisterActivity.class)));
    }
}
