/*
 * Robolectric tests of the sign-up form. Each test starts its own MockWebServer, points
 * prisavo.base_url at its /api/ path and builds RegisterActivity with no intent. submit fills the
 * four fields and taps btn_register. Tests then check the latest toast, what reached the server
 * and which screen started, through DashboardActivityTest.assertStarted.
 */
package com.prisavo.activity;

import static com.prisavo.activity.DashboardActivityTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.prisavo.R;
import com.prisavo.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private final MockWebServer server = new MockWebServer();
    private RegisterActivity activity;

    @Before
    public void setUp() throws IOException {
        server.start();
        // Set before the activity is built, so any request it sends goes to this test's server.
        System.setProperty("prisavo.base_url", server.url("/api/").toString());
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private void submit(String name, String number, String email, String password) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_number)).setText(number);
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void eachFaultyFormShowsItsMessageAndSendsNothing() throws InterruptedException {
        // Each row breaks one rule, with the expected toast last: an empty number, nine digits, an
        // email with no dot part, a five-character password. The valid form below uses ten digits
        // and the six-character secret, so each bad row sits just past a limit.
        String[][] forms = {
                {"Ann", "", "ann@example.com", "secret", "Please fill all data"},
                {"Ann", "123456789", "ann@example.com", "secret", "Please valid mobile number"},
                {"Ann", "1234567890", "ann@example", "secret", "Please valid email address"},
                {"Ann", "1234567890", "ann@example.com", "12345", "Please valid password minimum six length"}};
        for (String[] form : forms) {
            submit(form[0], form[1], form[2], form[3]);
            // Checked after each submit, since a later toast replaces the latest one.
            assertEquals(form[4], ShadowToast.getTextOfLatestToast());
        }
        // A fixed 5 s of looper time, so a stray request would reach the server before the count.
        Start.idleUntil(() -> false);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aValidFormRegistersAndOpensHome() throws InterruptedException {
        // Body Registered with MockWebServer's default status, 200.
        server.enqueue(new MockResponse().setBody("Registered"));
        submit("Ann", "1234567890", "ann@example.com", "secret");
        // Finishing marks success; takeRequest then reads the request already recorded.
        Start.idleUntil(activity::isFinishing);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /api/RegisterUser HTTP/1.1", request.getRequestLine());
        // Fields arrive in the order ApiClient.register declares them, form-encoded, so @ becomes
        // %40.
        assertEquals("name=Ann&number=1234567890&email=ann%40example.com&password=secret", request.getBody().readUtf8());
        assertStarted(activity, DashboardActivity.class);
    }

    @Test
    public void aRefusedFormShowsTheReasonAndStays() throws InterruptedException {
        // A 409 with a text body, which the test expects to see as the toast.
        server.enqueue(new MockResponse().setResponseCode(409).setBody("Number already registered"));
        submit("Ann", "1234567890", "ann@example.com", "secret");
        Start.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Number already registered", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the form stays open for another try.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginAndRegisterLinksOpenEachOther() {
        activity.findViewById(R.id.tv_login).performClick();
        assertStarted(activity, LoginActivity.class);
        // The Login link finishes Register, unlike LoginActivity's link back, which calls no
        // finish.
        assertTrue(activity.isFinishing());
        // Built on its own, since starting Login from Register only records the intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        assertStarted(login, RegisterActivity.class);
    }
}
