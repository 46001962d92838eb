package com.prisavo.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that shows its name, its manifest label, as its title.
 */
public class OurPackageActivity extends AppCompatActivity {
}
