package com.vp.speedalert;

/**
 * Passes both calls straight through to the owning ViewHost.
 */
class ForwardingListener extends l2.d_2 {
    private final ViewHost owner;

    public ForwardingListener(ViewHost owner) {
        this.owner = owner;
    }

    @Override
    public void a(s1.m_2 listener) {
        owner.setListener(listener);
    }

    @Override
    public void b(l2.c_2 callback) {
        owner.setCallback(callback);
    }
}
