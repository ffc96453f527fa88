package com.vp.speedalert;

public class ActionCallback2 extends s1.d_2 {
    private final ActivityCallbacks controller;

    public ActionCallback2(ActivityCallbacks controller) {
        this.controller = controller;
    }

    @Override
    public void d() {
    }

    /**
     * Passes the status code to onProgress. d and m do nothing.
     */
    @Override
    public void e(s1.m_2 navigationStatus) {
        int status = navigationStatus.a();
        controller.onProgress(status);
    }

    @Override
    public void g() {

        controller.onDestroyView();
    }

    @Override
    public void m() {
    }
}
