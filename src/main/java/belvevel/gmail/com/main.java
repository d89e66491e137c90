/*
 * Lets players define block regions as gates that open by clearing their blocks layer by layer
 * from the bottom and close by rebuilding them from a saved schematic from the top down. Wooden
 * hoe clicks store two corners in fields shared by every player. /gcreate writes those corners, a
 * per-layer delay, the world and an empty lever slot into save.yml, and copies the region's blocks
 * into a WorldEdit schematic of the same name. /gopen, /gclose, or a right-clicked lever or wooden
 * button linked through /glinktoaction calls OpenGate or CloseGate, which hand off to
 * SetGateAnimation. That method schedules one repeating task per gate and records its id in
 * schedulerCollection, so StopGateAnimation can cancel it when the last layer is reached or when a
 * new animation for the same gate starts.
 */
package belvevel.gmail.com;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.bukkit.BukkitWorld;
import com.sk89q.worldedit.data.DataException;
import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldedit.schematic.SchematicFormat;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Button;
import org.bukkit.material.Lever;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 *  控制柵門的插件主類
 */
public class main extends JavaPlugin implements Listener{
	
	  // 柵門的存檔資料與選取的兩個位置
	  
	private DataConfig  dataConfig = null ;
	/**
	 * Set by a wooden hoe left click in onPlayerInteract; there is one value for the whole server,
	 * so whichever player clicked last defines the selection used by /gcreate and /glinktoaction.
	 */
	private Location location1 = null;
	/**
	 * Set by a wooden hoe right click; its world is the one /gcreate saves and the one
	 * saveSchematic copies blocks from.
	 */
	private Location location2 = null;
	
	//管理进程ID的Map
	Map<String , Integer> schedulerCollection = new HashMap<String , Integer>();
	
	/**
	 * Vault must be set up before any command runs, since every command checks Vault.permission;
	 * registering this class as listener is what makes onPlayerInteract receive clicks.
	 */
	@Override // 插件激活的时候加载
	public void onEnable()
    {
		 //載入 Method :
		Vault.load(this);
		//連接 Vault.java 來使用
		Vault.setupChat();
		Vault.setupEconomy();
		Vault.setupPermissions();
		
		// Each gate is a top-level section of save.yml named after the gate, holding pos1, pos2,
		// delay, world and lever.
		this.dataConfig = new DataConfig(new File (this.getDataFolder() , "save.yml"));
		
		PluginManager pm = getServer().getPluginManager();
		
		//初始化監聽器
		pm.registerEvents( this , this);
		
	}
	
	/**
	 * Nothing is flushed here; each command that changes the config calls save itself right away.
	 */
	@Override // 插件失效的时候停止
	public void onDisable()
    {}
	
	/**
	 * Each branch returns true once it has answered the player; falling through to false, for
	 * example /gopen with no argument or /gcreate with one, lets Bukkit show the command's usage.
	 */
	@Override // 插件命令
	public boolean onCommand(CommandSender sender , Command command , String label , String[] args)
	{
		//驗証命令來源是玩家
		if(! (sender instanceof Player) )
		{
			getLogger().info("You need be a player !");
			return true;
		}
		//來源驗証後轉換為玩家
		Player player = (Player)sender;
		
		//指令 /gcreate 用來創造柵門
		if(command.getLabel().equalsIgnoreCase("gcreate"))
		{
			if( ! Vault.permission.playerHas(player , "gates.create"))
			{
				player.sendMessage(ChatColor.RED + "You do not have access to this command !");
				return true;
			}
			else if(args.length > 0 && this.dataConfig.getConfig().contains(args[0]))
			{
				player.sendMessage(ChatColor.RED + "Une porte avec le meme nom existe deja !");
				return true;
			}
			else if (this.location1 == null || this.location2 == null)
			{
				player.sendMessage(ChatColor.RED+"Vous devez d'abord selectonner une zone !");
				return true;
			}
			else if(!this.GetGateFromPosition(this.location1).equals(""))
			{
				// Reached when location1 lies inside any saved gate's box; only the left-click
				// corner is tested.
				player.sendMessage(ChatColor.RED + "Une porte existe deja sur cet emplacement !");
				return true;
			}
			else if(args.length==2)
			{
				// getSchematicFile returns null when the name resolves outside the schematics
				// folder, so a name such as "../x" is refused before anything is written.
				if(this.getSchematicFile(args[0]) == null)
				{
					player.sendMessage(ChatColor.RED + "Invalid gate name !");
					return true;
				}
				// The delay is read first, so a non-numeric one stops before any section is created.
				long delay = Long.parseLong(args[1]);
				//參數足夠就創造他
				this.dataConfig.getConfig().createSection(args[0]);
				//position 1
				this.dataConfig.getConfig().createSection(args[0]+".pos1");
				// The clicks store block locations, so these doubles are whole numbers, which
				// GetGateFromPosition later reads back.
				this.dataConfig.getConfig().set(args[0]+".pos1.x"  , this.location1.getX());
				this.dataConfig.getConfig().set(args[0]+".pos1.y"  , this.location1.getY());
				this.dataConfig.getConfig().set(args[0]+".pos1.z"  , this.location1.getZ());
				//position 2
				this.dataConfig.getConfig().createSection(args[0]+".pos2");
				this.dataConfig.getConfig().set(args[0]+".pos2.x"  , this.location2.getX());
				this.dataConfig.getConfig().set(args[0]+".pos2.y"  , this.location2.getY());
				this.dataConfig.getConfig().set(args[0]+".pos2.z"  , this.location2.getZ());
				//delay
				this.dataConfig.getConfig().set(args[0]+".delay"     , delay );
				//world, the one saveSchematic copies the blocks from
				this.dataConfig.getConfig().set(args[0]+".world"     , this.location2.getWorld().getName());
				//lever 				
				this.dataConfig.getConfig().createSection(args[0]+".lever");
				// Setting a path to null removes it, so a new gate has no lever until
				// /glinktoaction fills these in.
				this.dataConfig.getConfig().set(args[0]+".lever.x"  , null);
				this.dataConfig.getConfig().set(args[0]+".lever.y"  , null);
				this.dataConfig.getConfig().set(args[0]+".lever.z"  , null);
			
				// The entry is saved before the blocks are copied, so it persists even if
				// saveSchematic only prints an error.
				this.dataConfig.save();
				this.saveSchematic(args[0] , this.location1 , this.location2);
				player.sendMessage(ChatColor.YELLOW + "Creation terminee");
				return true;
			}
		}
		// 指令 /gopen 用來開啟柵門
		else if (command.getLabel().equalsIgnoreCase("gopen"))
		{
			if( ! Vault.permission.playerHas(player , "gates.open") )
			{
				player.sendMessage(ChatColor.RED + "You do not have access to this command !");
				return true;
			}
			else if (args.length==1)
			{
				//驗証是否有此柵門
				if(  !this.dataConfig.getConfig().contains( args[0] ) )
				{
					player.sendMessage(ChatColor.RED + "The gate does not exist !");
					return true;
				}
				
				player.sendMessage(ChatColor.YELLOW + "Opening...");
				// The player's world is used only when the gate has no saved world.
				this.OpenGate(args[0], player.getWorld());
				return true;
			}			
		}
		//指令 /gclose 用來關閉柵門
		else if (command.getLabel().equalsIgnoreCase("gclose"))
		{
			if(! Vault.permission.playerHas(player, "gates.close"))
			{
				player.sendMessage(ChatColor.RED + "You do not have access to this command !");
				return true;
			}
			else if(args.length==1)
			{
				if(!this.dataConfig.getConfig().contains(args[0]))
				{
					player.sendMessage(ChatColor.RED + "The gate does not exist !");
					return true;
				}
				player.sendMessage(ChatColor.YELLOW + "Closing...");
				this.CloseGate(args[0], player.getWorld());
				return true;
			}
		}
		//指令 /gdelete 用來刪除柵門
		else if(command.getLabel().equalsIgnoreCase("gdelete"))
		{
			if(!Vault.permission.playerHas(player, "gates.gdelete"))
			{
				player.sendMessage(ChatColor.RED + "You do not have access to this command !");
				return true;
			}
			else if(args.length==1)
			{
				if(!this.dataConfig.getConfig().contains(args[0]))
				{
					player.sendMessage(ChatColor.RED + "The gate does not exist !");
					return true;
				}
				// Setting the top-level key to null drops the gate's whole section, lever and
				// delay included.
				this.dataConfig.getConfig().set(args[0], null);
				this.dataConfig.save();
				
	            // 刪除掉
				File file = this.getSchematicFile(args[0]);
				if(file != null)
				{
					// The result of delete is not checked, so the reply is the same whether or not
					// a file was removed.
					file.delete();
				}
				
				player.sendMessage(ChatColor.YELLOW + "Gate deleted");
				
				return true;
			}
		}
		//指令 /gchangedelay 用來改變 gate delays 的 
		else if(command.getLabel().equalsIgnoreCase("gchangedelay"))
		{
			if(!Vault.permission.playerHas(player , "gates.gchangedelay"))
			{
				player.sendMessage(ChatColor.RED + "You do not have access to this command !");
				return true;
			}
			else if (args.length==2)
			{
				if(!this.dataConfig.getConfig().contains( args[0] ) )
				{
					player.sendMessage(ChatColor.RED + "The gate does not exist !");
					return true;
				}
				// Only negative values are rejected, so 0 passes; the value is parsed as an int
				// here and stored as a long below.
				if(Integer.parseInt(args[1]) < 0)
				{
					player.sendMessage(ChatColor.RED + "The delays must be more than 0 !");
					return true;
				}
				
				player.sendMessage(ChatColor.YELLOW + "Modification terminee");
				
				//寫入新的延遲時間
				this.dataConfig.getConfig().set(args[0]+".delay"  , Long.parseLong(args[1]));
				
				this.dataConfig.save();
				return true;
			}
		}
		//指令 /glinktoaction 用來操作 gate 是由拉桿控制的 ...
		else if(command.getLabel().equalsIgnoreCase("glinktoaction"))
		{
			if(!Vault.permission.playerHas(player, "gates.linktoaction"))
			{
				player.sendMessage(ChatColor.RED + "You do not have access to this command");
				return true;
			}
			else if (this.location1==null)
			{
				player.sendMessage(ChatColor.RED + "You need select a position !");
				return true;
			}
			else if(args.length==1)
			{
				if(!this.dataConfig.getConfig().contains( args[0] ) )
				{
					player.sendMessage(ChatColor.RED + "The gate does not exist !");
					return true;
				}
				// The lever slot takes the left-click selection, so the lever or button is first
				// left-clicked with the wooden hoe; GetGateFromLever later compares these values
				// with the clicked block's location.
				this.dataConfig.getConfig().set(args[0]+".lever.x"  , this.location1.getX() );
				this.dataConfig.getConfig().set(args[0]+".lever.y"  , this.location1.getY());
				this.dataConfig.getConfig().set(args[0]+".lever.z"  , this.location1.getZ());				
				this.dataConfig.save();
				player.sendMessage(ChatColor.YELLOW + "Editing ends !");
				return true;
			}
		}
		return false;
	} //onCommand 結束

	//開啟指定的柵門
	public void OpenGate(String gateName , World world )
	{
	  // An empty name means no gate was found for a lever or button, so the click does nothing.
	  // The gate moves in the world it was created in; the given world only serves gates saved without one.
	  if (gateName.length()>0)
	  {
		   // getLong yields 0 for a gate without a delay; the delay counts seconds between layers,
		   // since SetGateAnimation multiplies it by 20 ticks.
		   SetGateAnimation(gateName, this.dataConfig.getConfig().getLong(gateName+".delay"), true, this.getServer().getWorld(this.dataConfig.getConfig().getString(gateName+".world", world.getName())));
	  }
	}
	//關閉指定的柵門
	public void CloseGate(String gateName , World world )
	{
		if(gateName.length()>0)
		{
			// Same lookup as OpenGate but with state false, so SetGateAnimation rebuilds the gate
			// instead of clearing it.
			SetGateAnimation(gateName , this.dataConfig.getConfig().getLong(gateName+".delay") , false , this.getServer().getWorld(this.dataConfig.getConfig().getString(gateName+".world", world.getName())));
		}
	}
	
	
	//移動柵門
	public void SetGateAnimation(final String gateName , final long delay , final boolean state , final World world)
	{

		// The old task is cancelled below even when no file is found, so a gate whose name gives
		// no file simply stops moving.
		File file = this.getSchematicFile(gateName);
		
		//停止原有動作
		this.StopGateAnimation(gateName);
		
		if(file == null)
		{
			return;
		}
        
		try {
			// The clipboard is loaded once and captured by the task, so each run reads blocks from
			// memory rather than from disk.
			final CuboidClipboard clipboard = SchematicFormat.MCEDIT.load(file);
			if(state==true)
			{
				// Opening runs every delay*20 ticks, first after one period; with delay 2, layers
				// disappear 40 ticks apart. The task id replaces any earlier one stored under the
				// gate's name.
				this.schedulerCollection.put(gateName , this.getServer().getScheduler().scheduleSyncRepeatingTask(this , new Runnable() {
					double currentLine = 0;
					@Override
					public void run()
					{
						// On the top layer the task is cancelled, but this run still finishes, so
						// a gate of height 3 clears layers 0, 1 and 2 over three runs.
						if(currentLine == clipboard.getHeight() - 1)
						{
							StopGateAnimation(gateName);
						}
						
						// The y loop runs once, for the single layer origin.y + currentLine; x and
						// z span width and length from the clipboard origin, which saveSchematic
						// sets to the region's lowest corner.
						for(int y=(int)(clipboard.getOrigin().getBlockY()+currentLine); y<clipboard.getOrigin().getBlockY()+currentLine+1;y++)
						
							for(int x=clipboard.getOrigin().getBlockX(); x<clipboard.getOrigin().getBlockX()+clipboard.getWidth() ;x++)
							
								for(int z=clipboard.getOrigin().getBlockZ();z<clipboard.getOrigin().getBlockZ()+clipboard.getLength();z++)
								
									world.getBlockAt(new Location(world,x,y,z)).setType(Material.AIR);
						currentLine += 1;
						
					}
					
					
				}, delay*20 , delay*20));
				
			}
			else
			{
				
				// Closing uses the same schedule but walks the layers from the top down.
				this.schedulerCollection.put(gateName , this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
					double currentLine;
					{
						// Starting at height - 1 makes the gate rebuild from the top, the reverse
						// order of opening.
						currentLine = clipboard.getHeight() - 1; //目前绘制的layer
					}
					@Override
					public void run()
					{
						// Layer 0 is the last one: the task is cancelled, but this run still
						// places that layer.
						if(currentLine==0)
						{
							StopGateAnimation(gateName); // 動畫到了，自然就結束了吧 ...
						}
						
						{
							for(int x=clipboard.getOrigin().getBlockX(); x<clipboard.getOrigin().getBlockX()+clipboard.getWidth(); x++)
							{	
								for(int z=clipboard.getOrigin().getBlockZ(); z<clipboard.getOrigin().getBlockZ()+clipboard.getLength(); z++)
								{
									// World coordinates become clipboard-relative by subtracting
									// the origin; with origin x 5, world x 7 reads clipboard
									// column 2. The block type comes from the stored block id.
									world.getBlockAt(new Location(world,x,clipboard.getOrigin().getBlockY()+currentLine,z)).setType(Material.getMaterial(clipboard.getBlock(new Vector(x-clipboard.getOrigin().getBlockX(),currentLine,z-clipboard.getOrigin().getBlockZ())).getId()));
									// Data is set after the type so it applies to the newly placed
									// block, restoring variants such as orientation.
									world.getBlockAt(new Location(world,x,clipboard.getOrigin().getBlockY()+currentLine,z)).setData((byte)(clipboard.getBlock(new Vector(x-clipboard.getOrigin().getBlockX(),currentLine,z-clipboard.getOrigin().getBlockZ()))).getData());
								}
							}
						}
						currentLine -= 1;
					}
				},delay *20,delay *20));
				
			}
		} catch (IOException | DataException e) {
			e.printStackTrace();
		}
	}
	
	// 停止动画
	public void StopGateAnimation(String gateName)
	{
		// Names without a task are ignored, so this can be called before any animation has
		// started.
		if(this.schedulerCollection.containsKey(gateName))
		{
			int taskID = this.schedulerCollection.get(gateName);
			this.getServer().getScheduler().cancelTask(taskID);
			this.schedulerCollection.remove(gateName);
		}
	}
	
	
	// 通过拉杆取得 gate 的名称
	public String GetGateFromLever(Location position)
	{
		// getKeys(true) lists every nested path (name, name.pos1, name.pos1.x, and so on); taking
		// the part before the first dot reduces each to its gate name, so one gate is tested
		// several times.
		Set<String> noms = this.dataConfig.getConfig().getKeys(true);
		String[] gateName;
		
		for(String key : noms)
		{
			gateName = key.split("\\.");
			// Exact equality works because both sides come from block locations; a gate without a
			// lever reads 0.0 on each axis, since getDouble returns 0 for a missing path.
			if(this.dataConfig.getConfig().getDouble(gateName[0]+".lever.x") == position.getX() )
			{
				if(this.dataConfig.getConfig().getDouble(gateName[0]+".lever.y") == position.getY())
				{
					if(this.dataConfig.getConfig().getDouble(gateName[0]+".lever.z")  == position.getZ() )
					{
						return gateName[0];
					}
				}
			}
		}
		// The empty string is the no-gate result that OpenGate and CloseGate skip.
		return "";
	}
	
	// 通过大闸的 坐标( position ) 取得 gate 的名称
	public String GetGateFromPosition(Location targetPosition)
	{
		Set<String> noms =  this.dataConfig.getConfig().getKeys(true);
		String[] gateName;
		// 第一位置跟第二位置
		Location position1 , position2;
		for(String key : noms)
		{
			gateName = key.split("\\.");
			// Both corners are placed in the target's world, so the world saved with the gate is
			// not compared; only coordinates decide.
			position1 = new Location(targetPosition.getWorld(), 
									this.dataConfig.getConfig().getDouble(gateName[0]+".pos1.x") ,
									this.dataConfig.getConfig().getDouble(gateName[0]+".pos1.y"),
									this.dataConfig.getConfig().getDouble(gateName[0]+".pos1.z")
									);
			position2 = new Location(targetPosition.getWorld(),
					this.dataConfig.getConfig().getDouble(gateName[0]+".pos2.x") ,
					this.dataConfig.getConfig().getDouble(gateName[0]+".pos2.y") ,
					this.dataConfig.getConfig().getDouble(gateName[0]+".pos2.z"));
			// The corner order does not matter, since inArea accepts either order on each axis.
			if(this.inArea(targetPosition, position2, position1))
			{
				return gateName[0];
			}
		}
		return "";
	}
	
	//確認是不是在兩個位置圍出的區域內 ... 
	public boolean inArea(Location targetLocation , Location inAreaLocation1 , Location inAreaLocation2)
	{
		
		// An axis passes when the block coordinate lies between the two corners, inclusive, in
		// either order: corners at x 10 and 5 accept x 7 through the second clause, and x 5 and x
		// 10 as well. All three axes must pass.
		if( (targetLocation.getBlockX()>=inAreaLocation1.getBlockX() && targetLocation.getBlockX()<=inAreaLocation2.getBlockX())
			|| (targetLocation.getBlockX()<=inAreaLocation1.getBlockX()  && targetLocation.getBlockX()>=inAreaLocation2.getBlockX()))
			{
				if( (targetLocation.getBlockZ()>=inAreaLocation1.getBlockZ() && targetLocation.getBlockZ()<=inAreaLocation2.getBlockZ())
					|| (targetLocation.getBlockZ()<=inAreaLocation1.getBlockZ() && targetLocation.getBlockZ()>=inAreaLocation2.getBlockZ()))
				{
					if( (targetLocation.getBlockY()>=inAreaLocation1.getBlockY() && targetLocation.getBlockY()<=inAreaLocation2.getBlockY())
						|| (targetLocation.getBlockY()<=inAreaLocation1.getBlockY() && targetLocation.getBlockY()>=inAreaLocation2.getBlockY()))
					{
						return true;
					}
					else
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
	}
	
	
	private File getSchematicFile(String name)
	{
		// Resolved against the server's working directory, so gates are stored as name.schematic
		// in WorldEdit's schematics folder.
		File folder = new File("plugins" + File.separator + "WorldEdit" + File.separator + "schematics");
		File file = new File(folder, name + ".schematic");
		try {
			// Canonical paths resolve ".." and links; the trailing separator stops a sibling
			// folder such as schematicsX from matching the prefix.
			String base = folder.getCanonicalPath() + File.separator;
			if (!file.getCanonicalPath().startsWith(base)) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		return file;
	}
	
	public void saveSchematic(String fileName, Location pos1, Location pos2)
	{
		File file = this.getSchematicFile(fileName);
		if (file == null) {
			return;
		}
		// Creates the schematics folder on first use; the empty file made here is overwritten by
		// the save below.
		file.getParentFile().mkdirs();
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Vector point2 = new Vector(pos2.getBlockX(), pos2.getBlockY(), pos2.getBlockZ());
		Vector point1 = new Vector(pos1.getBlockX(), pos1.getBlockY(), pos1.getBlockZ());

		// CuboidRegion sorts the corners per axis, so the two selected points may come in any order.
		CuboidRegion selection = new CuboidRegion(point1, point2);

		Vector minimum = selection.getMinimumPoint();
		Vector maximum = selection.getMaximumPoint();

		// The size is max - min + 1 per axis and the origin is the minimum corner, so corners
		// (5,64,10) and (7,66,10) give a 3 by 3 by 1 clipboard at (5,64,10).
		CuboidClipboard clip = new CuboidClipboard(maximum.subtract(minimum).add(new Vector(1, 1, 1)).positive(), minimum);

		// The large number is the session's block limit; blocks are read from pos2's world.
		EditSession session = new EditSession(new BukkitWorld(pos2.getWorld()), 999999999);

		clip.copy(session);

		try {
			SchematicFormat.MCEDIT.save(clip, file);
		} catch (IOException | DataException e) {
			e.printStackTrace();
		}
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		// Left clicks only set the selection; levers and buttons are handled on right click.
		if(event.getAction().equals(Action.LEFT_CLICK_BLOCK))
		{
			Player player = event.getPlayer();
			ItemStack itemInHand =  player.getItemInHand();
			
			if(itemInHand.getType().equals(Material.WOOD_HOE)) // 木鋤
			{
				// The reply starts with the name of any gate containing the block, empty when
				// there is none, which shows overlaps before /gcreate.
				this.location1  = event.getClickedBlock().getLocation();
				player.sendMessage(ChatColor.RED+GetGateFromPosition(this.location1) + " " +
								  ChatColor.AQUA+"[Left] x : " + this.location1.getX() + " y : " + this.location1.getY() + " z : " + this.location1.getZ());
				
				// Cancelling stops the left click from damaging the selected block.
				event.setCancelled(true);
				return;
			}
		}
		
		else if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK))
		{
			Player player = event.getPlayer();
			ItemStack itemInHand = player.getItemInHand();
			
			//木鋤的右鍵點擊
			if(itemInHand.getType().equals(Material.WOOD_HOE))
			{
				 // This event is not cancelled, and execution falls through to the lever check, so
				 // right-clicking a lever with the hoe both sets location2 and toggles the gate.
				 this.location2 = event.getClickedBlock().getLocation();
				 player.sendMessage(ChatColor.RED+this.GetGateFromPosition(this.location2) + " " +
						 ChatColor.GOLD+ "[Right] x : " + this.location2.getX() + " y : " + this.location2.getY() + " z : " + this.location2.getZ());
			}
			
				// Reached for any right click on a block, whatever the player holds.
				Block block = event.getClickedBlock();
				
				if(block.getType().equals(Material.LEVER))
				{
					 Lever lever = (Lever)block.getState().getData();
					 // The state read here is from before this click flips the lever, so a powered
					 // lever means the player is switching it off, which closes the gate.
					 if(lever.isPowered())
					 {
						 // 拉桿原本是開著的，這次點擊會把它關掉
					this.CloseGate(this.GetGateFromLever(block.getLocation()), block.getWorld());
					 }
					 else{
						 	this.OpenGate(this.GetGateFromLever(block.getLocation()), block.getWorld());
						}
				}
				// 如果不是 杠杆则按钮 ...
				 else  if(block.getType().equals(Material.WOOD_BUTTON))
				 {
						// Only wooden buttons are handled, and they are found through the same
						// lever coordinates set by /glinktoaction.
						Button button = (Button)block.getState().getData();
						if(button.isPowered())
						 {
							this.CloseGate(this.GetGateFromLever(block.getLocation()),block.getWorld());
						 }
						 else{
						 	this.OpenGate(this.GetGateFromLever(block.getLocation()), block.getWorld());
						}
				 }
				
			
			
		}
	}
 
}
