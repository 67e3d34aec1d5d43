/*
 * Plain holder for a message author's name, avatar URL, role, level and verified flag, all public
 * and mutable; the AuthorInfo getters return name, level and role as stored, with no checks or
 * defaults.
 */
package chat.message;

import DialogItems.AuthorInfo;

public class Author implements AuthorInfo {
    public String name;
    public String avatarUrl;
    public String role;
    public int level;
    public boolean verified;

    public Author(String name, String avatarUrl, String role, int level, boolean verified) {
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.role = role;
        this.level = level;
        this.verified = verified;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getRole() {
        return role;
    }
}
