// Stand-in for the missing tmtemplate framework, written from the program's calls.
package tmtemplate.tmUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An amount with two decimals, written the German way ("3,50", "-3,00"). Arithmetic returns new
 * objects; only setZeichen changes this one.
 */
public class TmBetrag {

    /** "3", "3,5", "-2,00", "1.234,56" (dots only as thousands grouping). */
    private static final String FORMAT = "-?(\\d{1,3}(\\.\\d{3})+|\\d+)(,\\d+)?";

    private BigDecimal wert;

    public TmBetrag() {
        this(BigDecimal.ZERO);
    }

    /** Whole units: 100L is 100,00. */
    public TmBetrag(long l) {
        this(BigDecimal.valueOf(l));
    }

    private TmBetrag(BigDecimal b) {
        wert = b.setScale(2, RoundingMode.HALF_UP);
    }

    /** Parses German text; throws NumberFormatException on empty or invalid text. */
    public static TmBetrag parseString(String s) {
        String t = s == null ? "" : s.trim();
        if (!t.matches(FORMAT)) {
            throw new NumberFormatException("Kein Betrag: " + s);
        }
        return new TmBetrag(new BigDecimal(t.replace(".", "").replace(',', '.')));
    }

    /** Like parseString, but 0,00 for empty or invalid text. */
    public static TmBetrag parseStringOhneException(String s) {
        try {
            return parseString(s);
        } catch (NumberFormatException e) {
            return new TmBetrag();
        }
    }

    public TmBetrag plus(TmBetrag b) {
        return new TmBetrag(wert.add(b.wert));
    }

    public TmBetrag minus(TmBetrag b) {
        return new TmBetrag(wert.subtract(b.wert));
    }

    public TmBetrag multiplizieren(TmBetrag b) {
        return new TmBetrag(wert.multiply(b.wert));
    }

    public TmBetrag multiplizieren(long b) {
        return new TmBetrag(wert.multiply(BigDecimal.valueOf(b)));
    }

    /** Throws ArithmeticException when b is zero. */
    public TmBetrag dividieren(TmBetrag b) {
        return new TmBetrag(wert.divide(b.wert, 2, RoundingMode.HALF_UP));
    }

    public TmBetrag dividieren(long b) {
        return dividieren(new TmBetrag(b));
    }

    public boolean istKleiner(TmBetrag b) {
        return wert.compareTo(b.wert) < 0;
    }

    public boolean istGroesse(TmBetrag b) {
        return wert.compareTo(b.wert) > 0;
    }

    public boolean istGleich(TmBetrag b) {
        return wert.compareTo(b.wert) == 0;
    }

    /** Makes this amount positive (1) or negative (-1). */
    public void setZeichen(int z) {
        wert = z < 0 ? wert.abs().negate() : wert.abs();
    }

    public double toDouble() {
        return wert.doubleValue();
    }

    int compareTo(TmBetrag b) {
        return wert.compareTo(b.wert);
    }

    @Override
    public String toString() {
        return wert.toPlainString().replace('.', ',');
    }
}
