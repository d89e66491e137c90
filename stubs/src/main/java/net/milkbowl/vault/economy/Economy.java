// Stand-in for Vault's Economy service, a type only.
package net.milkbowl.vault.economy;

public interface Economy {
}
