// Stand-in for Play Billing's query product (id and type; a() builds it) that also serves as a purchase's account identifiers.
package n2;

public final class a_2 {
    public String a;
    public String b;

    public a_2 a() {
        return this;
    }
}
