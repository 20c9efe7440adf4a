package org.dalnovan.common.rule;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Checks MVEL rule expressions before they are compiled or run.
 * <p>
 * The check is a plain character scan of the expression text. String literals are skipped as
 * data. Outside of them the scan rejects statement separators, comments, stray backslashes,
 * object creation with {@code new} and every name on the blocked list, whether it is written as
 * a method call or as a property (so {@code customer.class} counts as {@code getClass}). The
 * blocked list covers reflection and class loading, object creation without {@code new},
 * process, system, thread, file and naming access, and MVEL's own compile and execute entry
 * points. {@code MVEL.eval} is only accepted with a plain literal as its first argument, and
 * that literal has to pass the same check. Unterminated literals are rejected.
 * <p>
 * The settings are read from the Spring environment and kept in static state, so that callers
 * without a context can use {@link #isAllowed(String)}:
 * <ul>
 * <li>{@code mvel.expression.validation.enabled} turns the check on or off (default
 * {@code true}),</li>
 * <li>{@code mvel.expression.validation.blocked.methods} is a comma separated list of names
 * blocked in addition to the built-in ones,</li>
 * <li>{@code mvel.expression.validation.allowed.methods} is a comma separated list of built-in
 * blocked names which are allowed again.</li>
 * </ul>
 */
@Component
public class MvelExpressionValidator {

    /**
     * Names match whole identifiers, case-sensitively. Plain entries such as "load", "delete",
     * "clear" or "lookup" also reject ordinary members with those names unless they are listed in
     * the allowed methods.
     */
    private static final Set<String> BUILT_IN_BLOCKED = new HashSet<>(Arrays.asList(
            // reflection and class loading
            "Class", "getClass", "forName", "getMethod", "getMethods", "getDeclaredMethod",
            "getDeclaredMethods", "getField", "getFields", "getDeclaredField", "getDeclaredFields",
            "getConstructor", "getConstructors", "getDeclaredConstructor", "getDeclaredConstructors",
            "newInstance", "invoke", "invokeExact", "setAccessible", "ClassLoader", "getClassLoader",
            "getContextClassLoader", "loadClass", "defineClass", "MethodHandles", "Proxy",
            // object creation without new
            "Beans", "instantiate", "ServiceLoader", "load", "loadLibrary", "readObject",
            // process and system
            "Runtime", "getRuntime", "exec", "exit", "halt", "System", "getenv", "getProperty",
            "setProperty", "clearProperty", "ProcessBuilder", "ProcessHandle", "destroy",
            "destroyForcibly",
            // threads
            "Thread", "currentThread", "sleep", "Executors",
            // files
            "File", "Files", "Paths", "FileInputStream", "FileOutputStream", "RandomAccessFile",
            "readAllLines", "readAllBytes", "readString", "delete", "deleteIfExists",
            // naming
            "InitialContext", "doLookup", "lookup",
            // MVEL compilation and execution
            "compileExpression", "executeExpression", "compileSetExpression", "executeSetExpression",
            "executeAllExpression", "evalToString", "evalFile", "TemplateRuntime", "TemplateCompiler",
            "evaluateRule",
            // persistence sessions and data changes
            "getHibernateLazyInitializer", "getSession", "createNativeQuery", "createQuery", "clear"));

    /**
     * The Spring setters write these statics on the bean while isAllowed reads them from any
     * thread. The sets are replaced whole and never changed in place, so volatile is enough for
     * readers to see a new value.
     */
    private static volatile boolean enabled = true;

    private static volatile Set<String> blockedMethods = Collections.emptySet();

    private static volatile Set<String> allowedMethods = Collections.emptySet();

    @Value("${mvel.expression.validation.enabled:true}")
    public void setEnabled(boolean enabled) {
        MvelExpressionValidator.enabled = enabled;
    }

    @Value("${mvel.expression.validation.blocked.methods:}")
    public void setBlockedMethods(String names) {
        blockedMethods = toSet(names);
    }

    @Value("${mvel.expression.validation.allowed.methods:}")
    public void setAllowedMethods(String names) {
        allowedMethods = toSet(names);
    }

    /**
     * Returns whether the expression may be compiled and run. Null and blank expressions are
     * allowed, and so is everything while the validation is turned off.
     */
    public static boolean isAllowed(String expression) {
        // Blank text such as "  " is allowed without a scan.
        if (!enabled || expression == null || expression.trim().isEmpty()) {
            return true;
        }
        return check(expression);
    }

    private static boolean check(String text) {
        int length = text.length();
        int i = 0;
        while (i < length) {
            char c = text.charAt(i);
            // Literal content is skipped, so "getClass" inside quotes is data and is not rejected.
            if (c == '"' || c == '\'') {
                i = skipLiteral(text, i);
                if (i < 0) {
                    return false;
                }
            } else if (c == ';' || c == '\\') {
                return false;
            } else if (c == '/' && i + 1 < length && (text.charAt(i + 1) == '/' || text.charAt(i + 1) == '*')) {
                return false;
            } else if (Character.isJavaIdentifierStart(c)) {
                int start = i;
                while (i < length && Character.isJavaIdentifierPart(text.charAt(i))) {
                    i++;
                }
                String name = text.substring(start, i);
                if (name.equals("new") || isBlocked(name)
                        || (name.equals("eval") && !isLiteralEval(text, i))) {
                    return false;
                }
            } else {
                // Dots, operators, digits and whitespace carry no name and are stepped over.
                i++;
            }
        }
        return true;
    }

    /**
     * Returns the index after the literal starting at {@code start}, or -1 when it is not
     * terminated.
     */
    private static int skipLiteral(String text, int start) {
        char quote = text.charAt(start);
        int i = start + 1;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\') {
                // The escape also skips the next character, so \" does not end the literal. A
                // backslash as the last character moves past the end and gives -1.
                i += 2;
            } else if (c == quote) {
                return i + 1;
            } else {
                i++;
            }
        }
        return -1;
    }

    /**
     * Checks that the eval name ending at {@code index} is called with a plain literal, without
     * escapes, as its first argument, and that the literal's content passes the check itself.
     */
    private static boolean isLiteralEval(String text, int index) {
        int i = skipSpaces(text, index);
        if (i >= text.length() || text.charAt(i) != '(') {
            return false;
        }
        int start = skipSpaces(text, i + 1);
        if (start >= text.length() || (text.charAt(start) != '"' && text.charAt(start) != '\'')) {
            return false;
        }
        int end = skipLiteral(text, start);
        if (end < 0) {
            return false;
        }
        // The quotes are dropped: eval("a + b") yields the content a + b.
        String content = text.substring(start + 1, end - 1);
        int next = skipSpaces(text, end);
        // The raw text between the quotes is what gets checked. With escapes it would differ from
        // the string eval receives, so escapes are refused.
        if (content.indexOf('\\') >= 0 || next >= text.length()
                || (text.charAt(next) != ',' && text.charAt(next) != ')')) {
            return false;
        }
        // The content is strictly shorter than the text, so nested eval literals end the
        // recursion.
        return check(content);
    }

    private static int skipSpaces(String text, int index) {
        int i = index;
        while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
            i++;
        }
        return i;
    }

    /**
     * A name is blocked as written and, for a property such as {@code class}, also in its getter
     * form {@code getClass}.
     */
    private static boolean isBlocked(String name) {
        if (isBlockedName(name)) {
            return true;
        }
        // Only names starting lowercase get a getter form, e.g. "class" becomes "getClass" and
        // "session" becomes "getSession". The scan always passes at least one character.
        return Character.isLowerCase(name.charAt(0))
                && isBlockedName("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
    }

    private static boolean isBlockedName(String name) {
        // The extra blocked list wins over the allowed list, which only lifts built-in names. A
        // name in both lists stays blocked.
        return blockedMethods.contains(name)
                || (BUILT_IN_BLOCKED.contains(name) && !allowedMethods.contains(name));
    }

    private static Set<String> toSet(String names) {
        Set<String> result = new HashSet<>();
        if (names != null) {
            // "a, b,,c" gives {a, b, c}, and an empty property gives an empty set.
            for (String name : names.split(",")) {
                if (!name.trim().isEmpty()) {
                    result.add(name.trim());
                }
            }
        }
        return Collections.unmodifiableSet(result);
    }
}
