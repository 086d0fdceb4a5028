package br.com.zenlavia.higienelimpeza.mechanism.firebase.version;

/**
 * A dotted version such as "2.2.1", compared number by number. A missing part counts as 0, and
 * so does a part with no digits.
 */
public class Version implements Comparable<Version> {

    private final String version;

    public Version(String version) {
        this.version = version;
    }

    @Override
    public int compareTo(Version other) {
        String[] parts = version.split("\\.");
        String[] otherParts = other.version.split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int compare = Integer.compare(part(parts, i), part(otherParts, i));
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
