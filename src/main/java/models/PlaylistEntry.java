/*
 * Holds one stored playlist: its display name, the parts of a panel address (protocol, host,
 * port), and the account's user name and password. All values are Strings, the port included.
 * There are no setters, so an entry keeps the values it was built or deserialized with.
 */
package models;

/** A playlist stored for the device by the backend: a name and the panel's address and account. */
public class PlaylistEntry {
    private String name;
    private String protocol;
    private String host;
    private String port;
    private String username;
    private String password;

    public PlaylistEntry(String name, String protocol, String host, String port, String username, String password) {
        this.name = name;
        this.protocol = protocol;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    /**
     * getLabel and getName return the same field.
     */
    public String getLabel() {
        return name;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
