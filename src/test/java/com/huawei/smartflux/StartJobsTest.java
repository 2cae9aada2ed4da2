package com.huawei.smartflux;

import com.huawei.smartflux.Activity.MainActivity;
import com.huawei.smartflux.Activity.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1-J3: start, app update, tabs. */
public class StartJobsTest extends AppTestSupport {

    @Test
    public void startCountsDownIntoTheHomeTab() {
        SplashActivity splash = start(SplashActivity.class);
        waitFor("the splash to open the next screen", splash::isFinishing);
        assertEquals(MainActivity.class, nextScreen(splash));
        MainActivity main = start(MainActivity.class);
        assertTrue(main.findViewById(R.id.home_tv_home).isSelected());
    }
}
