package com.example.zzproduct;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs AppStart (the app from its launcher, on the stand-in server) outside
 * Surefire. mvn -q test-compile exec:exec@start
 */
public final class AppStartMain {

    private AppStartMain() {
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getTestHeader());
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
