/*
 * A generic message holder that pairs an integer code and index with a typed payload, a label, a
 * status and a description.
 */
package sdk.pendo.io.messages;

public class Envelope<T> {

    /**
     * Stays -1 unless a constructor or a caller sets it, and no constructor sets index.
     */
    public int code = -1;
    public int index = -1;
    public T payload;
    public String label;
    public int status;
    public String description;

    public Envelope() {
    }

    public Envelope(int code) {
        this.code = code;
    }

    public Envelope(int code, T payload) {
        this.code = code;
        this.payload = payload;
    }
}
