// Stand-in for an obfuscated value holder that app/ui/modifier/ComposeHelpersKt reads.
package source;

public interface SourceValue {
    Object value();
}
