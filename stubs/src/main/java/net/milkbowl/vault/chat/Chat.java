// Stand-in for Vault's Chat service, a type only.
package net.milkbowl.vault.chat;

public abstract class Chat {
}
