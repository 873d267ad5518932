/*
 * Eager singleton holding at most one AppService. setAppService replaces any earlier one, and
 * passing null turns both jumps back into no-ops.
 */
package com.xh.baselibrary.service.wrap;

/**
 * Lets library code open pages that belong to the app (the login page, the car page). The app
 * hands in its AppService at start; until then the calls do nothing.
 */
public class AppServiceWrap {

    /**
     * The page jumps the app provides.
     */
    public interface AppService {
        void goLoginPage();

        void goCarPage();
    }

    private static final AppServiceWrap INSTANCE = new AppServiceWrap();
    private AppService appService;

    private AppServiceWrap() {
    }

    /**
     * The instance is created with the class, so every caller shares the same holder.
     */
    public static AppServiceWrap getInstance() {
        return INSTANCE;
    }

    public void setAppService(AppService appService) {
        this.appService = appService;
    }

    public void goLoginPage() {
        if (appService != null) {
            appService.goLoginPage();
        }
    }

    public void goCarPage() {
        if (appService != null) {
            appService.goCarPage();
        }
    }
}
