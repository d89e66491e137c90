// Stand-in for WorldEdit's SchematicFormat. MCEDIT here is a plain format of the stand-in's own: the clipboard
// (size, origin, each block's id and data) in Java's serialized form.
package com.sk89q.worldedit.schematic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.data.DataException;

public class SchematicFormat {
	public static final SchematicFormat MCEDIT = new SchematicFormat();

	public void save(CuboidClipboard clipboard, File file) throws IOException, DataException {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(clipboard);
		}
	}

	public CuboidClipboard load(File file) throws IOException, DataException {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return (CuboidClipboard) in.readObject();
		} catch (StreamCorruptedException | ClassNotFoundException | ClassCastException e) {
			throw new DataException("Not a schematic file: " + file);
		}
	}
}
