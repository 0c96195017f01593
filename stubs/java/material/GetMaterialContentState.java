// Stand-in for the obfuscated state that T1 builds in app/ui/modifier/ComposeHelpersKt.
package material;

public final class GetMaterialContentState {
    public final Object value;

    public GetMaterialContentState(Object value) {
        this.value = value;
    }
}
