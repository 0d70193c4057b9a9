/*
 * Builds a message from a template by replacing each %s with the next argument, without failing
 * when an argument's toString throws.
 */
package app.ipc.binder;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Strings {
    public static String lenientFormat(String template, Object... args) {
        for (int i = 0; i < args.length; ++i) {
            Object obj = args[i];
            String str;
            // Each argument in the caller's array is replaced by its string. Null becomes "null",
            // and a toString that throws becomes <ClassName@hexhash threw ExceptionClass> after a
            // WARNING is logged.
            if (obj == null) {
                str = "null";
            } else {
                try {
                    str = obj.toString();
                } catch (Exception e) {
                    String str2 = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(str2), e);
                    str = "<" + str2 + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = str;
        }
        // The starting capacity allows 16 characters per argument; the builder grows if that is
        // not enough.
        int strLength = template.length() + (args.length * 16);
        StringBuilder strBuilder = new StringBuilder(strLength);
        int templatePosition = 0;
        int variableIndex = 0;
        int placeholderStart;
        // Placeholders left over after the arguments run out stay as literal %s: ("%s-%s", 1)
        // gives "1-%s".
        while (variableIndex < args.length && (placeholderStart = template.indexOf("%s", templatePosition)) != -1) {
            strBuilder.append(template, templatePosition, placeholderStart);
            strBuilder.append(args[variableIndex++]);
            templatePosition = placeholderStart + 2;
        }
        strBuilder.append(template, templatePosition, template.length());
        // Arguments left over after the placeholders run out are appended in brackets: ("a=%s", 1,
        // 2, 3) gives "a=1 [2, 3]".
        if (variableIndex < args.length) {
            strBuilder.append(" [");
            strBuilder.append(args[variableIndex++]);
            while (variableIndex < args.length) {
                strBuilder.append(", ");
                strBuilder.append(args[variableIndex++]);
            }
            strBuilder.append("]");
        }
        return strBuilder.toString();
    }
}
