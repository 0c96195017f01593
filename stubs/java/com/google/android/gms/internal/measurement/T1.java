// Stand-in for an obfuscated Play services measurement class: the service it holds (k), and the
// builder steps that ComposeHelpersKt calls (m sets the value, f builds the state).
package com.google.android.gms.internal.measurement;

import material.GetMaterialContentState;

public class T1 {
    public Object k;
    private Object value;

    public void m(Object value) {
        this.value = value;
    }

    public GetMaterialContentState f() {
        return new GetMaterialContentState(value);
    }
}
