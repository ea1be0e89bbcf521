/*
 * Implements a rideable, fuel-burning locomotive cart whose rider drives it with configurable
 * keys, and which holds an item inventory saved to and loaded from NBT. Each tick J_() polls the
 * keyboard for the riding player and routes key codes through pressKey(), which acts directly when
 * k.F is false and otherwise forwards the code with keyHandler.sendKeyControlsPacket. After
 * super.J_(), and only when k.F is false, the tick emits smoke and burns fuel on random ticks,
 * loops engine sounds through the soundPosition countdown, and refills fuel from slot 0 via
 * checkInvent. Speed, overheating and fuel-consumption settings come from the static handler
 * classes.
 */
package WelvoRio.RollingStock;

import WelvoRio.API.DieselTrain;
import WelvoRio.API.SpeedHandler;
import WelvoRio.FuelHandler;
import WelvoRio.HandleOverheating;
import WelvoRio.Handle_Accel_Brake;

import forge.ForgeHooks;
import forge.MinecraftForge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

import unnamed.ModLoader;
import unnamed.aan;
import unnamed.ady;
import unnamed.ama;
import unnamed.fq;
import unnamed.io;
import unnamed.md;
import unnamed.mod_Train;
import unnamed.no;
import unnamed.xd;
import unnamed.yw;

public class EntityLocoShunter extends DieselTrain implements io
{
	public double pushX;
	public double pushZ;
	private static int KEY_ACC;
	private static int KEY_DEC;
	private static int KEY_TURNLEFT;
	private static int KEY_TURNRIGHT;
	private static int KEY_HORN;
	yw playerEntity;
	private String GPHorn;
	private String eu07Horn;
	private String shunterHorn;
	private String subwayHorn;
	private int chme3RunSoundLength;
	/**
	 * Ticks left before the next engine sound may start; a new idle or run sound starts only when
	 * it reaches zero.
	 */
	private int soundPosition;
	private int chme3IdleSoundLength;
	private int KEY_INV;

	public EntityLocoShunter(xd world)
	{
		super(world);
		initLoco();
	}

	/**
	 * Sets up fuel, the inventory array sized by inventorySize, the horn and engine sound
	 * settings, and the key indices looked up from the mod_Train key names.
	 */
	public void initLoco()
	{
		fuelTrain = 0;
		locoInvent = new aan[inventorySize];
		GPHorn =  "gp_horn";
		eu07Horn = "eu07_horn";
		shunterHorn = "shunter_horn";
		subwayHorn = "subway_horn";
		chme3IdleSoundLength = 70;
		chme3RunSoundLength = 70;
		soundPosition = 0;
		KEY_ACC = org.lwjgl.input.Keyboard.getKeyIndex(mod_Train.Key_Acc);
		KEY_DEC = org.lwjgl.input.Keyboard.getKeyIndex(mod_Train.Key_Dec);
		KEY_INV = org.lwjgl.input.Keyboard.getKeyIndex(mod_Train.Key_Invent);
		KEY_HORN = org.lwjgl.input.Keyboard.getKeyIndex(mod_Train.Key_Horn);
	}

	protected void b()
	{	
		ac.a(16, new Byte((byte)0));
		ac.a(17, new Integer(0));
		ac.a(18, new Integer(1));
		ac.a(19, new Integer(0));
	}

	public EntityLocoShunter(xd world, double x, double y, double z)
	{
		this(world);
		d(x, y + H, z);
		this.r = 0.0D;
		this.s = 0.0D;
		this.t = 0.0D;
		this.l = x;
		this.m = y;
		this.n = z;
	}

	/**
	 * Passes i.d the loco's o and q and a height of p + l() + i.P() + 0.45; since l() always
	 * returns -0.3, the height works out to p + i.P() + 0.15.
	 */
	public void i_()
	{
		this.i.d(this.o, this.p + this.l() + this.i.P() + 0.45F, this.q);
	}

	/**
	 * When k.F is false, each hit adds ten per damage point through c(o() + damage * 10); once o()
	 * exceeds 40, for example after a single hit of 5, i is dismounted if present, the inventory
	 * is spilled by A() and the cart item is dropped.
	 */
	public boolean a(md damagesource, int damage)
	{    
		if(this.k.F)
		{
			return true;
		}
		else
		{
			super.a(damagesource, damage);
			this.h(-this.r());
			this.d(10);
			this.K();
			this.c(this.o() + damage * 10);
			if (this.o() > 40)
			{
				if(this.i != null)
				{
					this.i.h(this);
				}

				this.A();
				this.dropCartAsItem();
			}
			return true;
		}
	}

	public double l()
	{
		return this.J * 0.0D - 0.3F;
	}

	/**
	 * Spills every inventory stack as item entities at a random offset of 0.1 to 0.9 on each axis
	 * from the cart.
	 */
	public void A()
	{
		this.G = true;
		if(this.k.F)
		{
			return;
		}
		for(int slot = 0; slot < this.a(); ++slot)
		{
			aan itemstack = this.k_(slot);
			if(itemstack != null)
			{
				float offsetX = this.U.nextFloat() * 0.8F + 0.1F;
				float offsetY = this.U.nextFloat() * 0.8F + 0.1F;
				float offsetZ = this.U.nextFloat() * 0.8F + 0.1F;
				while(itemstack.a > 0)
				{
					// Each spawned entity takes 10 to 30 items, capped at what remains; a stack of
					// 45 could come out as 30 then 15, and the loop drains the stack's count to
					// zero.
					int count = this.U.nextInt(21) + 10;
					if(count > itemstack.a)
					{
						count = itemstack.a;
					}

					itemstack.a -= count;
					fq entityitem = new fq(this.k, this.o + offsetX, this.p + offsetY, this.q + offsetZ, new aan(itemstack.c, count, itemstack.i()));
					float spread = 0.05F;
					entityitem.r = (float)this.U.nextGaussian() * spread;
					entityitem.s = (float)this.U.nextGaussian() * spread + 0.2F;
					entityitem.t = (float)this.U.nextGaussian() * spread;
					this.k.a(entityitem);
				}
			}
		}
		this.G = true;
	}

	/**
	 * Key codes: 7 opens GUI 79, 4 accelerates, 5 brakes and 8 sounds the horn.
	 */
	public void pressKey(int key)
	{
		if(!k.F)
		{
			Minecraft minecraft = ModLoader.getMinecraftInstance();
			if(key == 7)
			{
				minecraft.h.openGui(mod_Train.inst, 79, k, (int)o, (int)p, (int)q);		    		    				
			}
			// Acceleration needs fuel and succeeds on roughly one call in four, adding i's r and t
			// scaled by SHUNTER_ACCEL.
			if(key == 4 && fuelTrain > 0)			
			{
				if(this.U.nextInt(4) == 0)
				{	    					
					r += this.i.r * Handle_Accel_Brake.SHUNTER_ACCEL;	    					
					t += this.i.t * Handle_Accel_Brake.SHUNTER_ACCEL;
				}
			}	    	    
			if(key == 5)
			{    			    			    		
				r *= Handle_Accel_Brake.SHUNTER_BRAKE;
				t *= Handle_Accel_Brake.SHUNTER_BRAKE;    			    			
			}
			if(key == 8)
			{
				this.k.a(this, "shunter_horn", 1.0F, 1.0F);	        	
			}
		}
		else
		{
			keyHandler.sendKeyControlsPacket(key);
		}            
	}    

	/**
	 * Keys are read only while no GUI is open and only when the player's j is this cart, so other
	 * carts ignore the input.
	 */
	public void J_()
	{
		Minecraft minecraft = ModLoader.getMinecraftInstance();
		//Key Test       
		if(ModLoader.isGUIOpen(null))
		{
			//do nothing
		}
		else 
		{		    	    
			if(minecraft.h.j != null && minecraft.h.j == this)
			{
				if(Keyboard.isKeyDown(KEY_ACC))
				{
					pressKey(4);
				}
				if(Keyboard.isKeyDown(KEY_DEC))
				{
					pressKey(5);
				}
				if(Keyboard.isKeyDown(KEY_INV))
				{
					pressKey(7);
				}
				if(Keyboard.isKeyDown(KEY_HORN))
				{
					pressKey(8);
				}				
			}
		}
		super.J_();
		if(this.k.F)
		{
			return;
		}
		else
		{

			// Smoke and fuel burn happen on about one tick in four, so fuel drains at roughly a
			// quarter of the tick rate.
			if(this.U.nextInt(4) == 0)
			{
				this.Smoke();
				this.updateFuelTrain();
			}

			if (this.fuelTrain > 0)
			{					
				double speed = Math.sqrt(r * r + t * t);
				// A speed of exactly 0.05 matches neither branch, so no new sound starts until the
				// speed changes.
				if (speed < 0.05D && soundPosition == 0)
				{
					this.k.a(this, "chme3_idle", 1.0F, 0.3F);
					this.soundPosition = chme3IdleSoundLength;
				}
				else if (speed > 0.05D && soundPosition == 0)
				{
					this.k.a(this, "chme3_run", 1.0F, 0.2F);
					this.soundPosition = chme3RunSoundLength;
				}
				if(soundPosition > 0)
				{
					soundPosition--;
				}

			}

			//Checks invent. and uses appropriate type of fuel
			this.locoInvent[0] = checkInvent(this.locoInvent[0]);	    
		}   
	}

	/**
	 * Saves state under fixed keys that a(ady) reads back; fuelTrain is written as a short, so it
	 * must stay within short range to survive a save and load.
	 */
	protected void b(ady nbttagcompound)
	{
		super.b(nbttagcompound);
		nbttagcompound.a("numberOfTrains", this.numberOfTrains);
		nbttagcompound.a("ID", this.ID);
		nbttagcompound.a("isAttached", this.isAttached);
		nbttagcompound.a("linked", this.linked);
		nbttagcompound.a("motionX", this.r);
		nbttagcompound.a("motionZ", this.t);
		nbttagcompound.a("Link1", this.Link1);
		nbttagcompound.a("Link2", this.Link2);
		nbttagcompound.a("PushX", this.pushX);
		nbttagcompound.a("PushZ", this.pushZ);
		nbttagcompound.a("fuelTrain", (short)this.fuelTrain);
		no nbttaglist = new no();

		for(int slot = 0; slot < this.locoInvent.length; ++slot)
		{
			if(this.locoInvent[slot] != null)
			{
				ady slotTag = new ady();
				// Only occupied slots are written, each tagged with its slot index as a byte.
				slotTag.a("Slot", (byte)slot);
				this.locoInvent[slot].b(slotTag);
				nbttaglist.a(slotTag);
			}
		}

		nbttagcompound.a("Items", nbttaglist);
	}

	protected void a(ady nbttagcompound)
	{
		super.a(nbttagcompound);
		this.ID = nbttagcompound.f("ID");
		this.numberOfTrains = nbttagcompound.f("numberOfTrains");
		this.isAttached = nbttagcompound.o("isAttached");
		this.linked = nbttagcompound.o("linked");
		this.r = nbttagcompound.i("motionX");
		this.t = nbttagcompound.i("motionZ");
		this.Link1 = nbttagcompound.i("Link1");
		this.Link2 = nbttagcompound.i("Link2");
		this.pushX = nbttagcompound.i("PushX");
		this.pushZ = nbttagcompound.i("PushZ");
		this.fuelTrain = nbttagcompound.e("fuelTrain");
		no nbttaglist = nbttagcompound.n("Items");
		// The array is rebuilt at a() size, so slots absent from the list load as null.
		this.locoInvent = new aan[this.a()];
		for(int index = 0; index < nbttaglist.d(); ++index)
		{
			ady slotTag = (ady)nbttaglist.a(index);
			// Masking with 255 reads the byte as 0 to 255; indices at or past the array length are
			// skipped.
			int slot = slotTag.d("Slot") & 255;
			if(slot >= 0 && slot < this.locoInvent.length)
			{
				this.locoInvent[slot] = aan.a(slotTag);
			}
		}
	}

	public int a()
	{
		return this.inventorySize;
	}

	public aan k_(int i)
	{
		return this.locoInvent[i];
	}

	public aan b(int slot)
	{
		if (this.locoInvent[slot] != null) 
		{
			aan itemstack = this.locoInvent[slot];
			this.locoInvent[slot] = null;
			return itemstack; 
		}
		else 
		{
			return null;
		}
	}

	/**
	 * If the slot holds no more than num items the whole stack is removed and returned; otherwise
	 * a(num) splits it, so 10 items with num 4 returns 4 and leaves 6.
	 */
	public aan a(int slot, int num) 
	{
		if (this.locoInvent[slot] != null)
		{
			if(this.locoInvent[slot].a <= num)
			{
				aan itemstack = this.locoInvent[slot];
				this.locoInvent[slot] = null;
				return itemstack;
			}

			aan splitStack = this.locoInvent[slot].a(num);

			if (this.locoInvent[slot].a == 0)
			{
				this.locoInvent[slot] = null;
			}

			return splitStack;
		}
		else 
		{
			return null;
		}
	}

	/**
	 * Stores the stack, then caps its count at d().
	 */
	public void a(int slot, aan itemstack)
	{
		this.locoInvent[slot] = itemstack;
		if (itemstack != null && itemstack.a > d())
		{
			itemstack.a = d();
		}
	}

	public String c()
	{
		return ("Shunter");
	}

	public boolean isFuelled()
	{    	
		return fuelTrain > 0;
	}

	/**
	 * Scales fuel into the range 0 to i; with fuelTrain 200 and i 50 it returns 25, which equals i
	 * when fuelTrain is 400.
	 */
	public int c_2(int i)
	{
		return fuelTrain * i / 400;
	}

	/**
	 * Returns true without further handling if the Forge hook refuses the interaction, and false
	 * if the superclass handles it. Otherwise, when k.F is false, a different yw already held in i
	 * blocks the interaction; if not, the player's h is called with this cart.
	 */
	public boolean c(yw entityplayer)
	{
		playerEntity = entityplayer;						
		if (!ForgeHooks.onMinecartInteract(this, entityplayer)) 
		{
			return true; 
		}

		if(super.c(entityplayer))
		{
			return false;
		}

		if(!this.k.F)
		{
			if(this.i != null && this.i instanceof yw && this.i != entityplayer)
			{
				return true;
			}

			if(!this.k.F)
			{
				entityplayer.h(this);
			}
		}
		return true;
	}    

	public void e()
	{
	}

	public void f()
	{                                      
	}  

	public boolean isStorageCart()
	{
		return false;
	}

	public boolean isPoweredCart()
	{
		return true;
	}

	public boolean canBeRidden()
	{
		return true;
	}

	@Override
	public void dropCartAsItem() 
	{
		Iterator iterator = getItemsDropped().iterator();
		while(iterator.hasNext())
		{
			aan item = (aan)iterator.next();
			a(item, 0.0F);
		}
	}

	@Override
	public List getItemsDropped()
	{
		List items = new ArrayList();
		items.add(new aan(mod_Train.MinecartShunterItem));
		return items;
	}

	@Override
	public aan getCartItem()
	{
		return MinecraftForge.getItemForCart(this);
	}

	/**
	 * A fuelTrain of exactly zero still decrements to -1, so the next call clears the push values
	 * and damps r and t by 0.8 each time.
	 */
	protected void updateFuelTrain()
	{
		if(fuelTrain < 0)
		{
			pushZ = pushX = 0.0D;				
			r *= 0.8D;
			t *= 0.8D;
		}
		else
		{
			fuelTrain--;
			// About one call in 200 with stored above zero calls empty(1, true).
			if(this.U.nextInt(200) == 0 && stored > 0)
			{
				empty(1, true);
			}
		}
	}        

	/**
	 * Smoke appears only while fuelled and moving along one axis, the other being exactly zero;
	 * diagonal motion or standing still gives none. The two puffs sit 1.5 and 2.4 blocks out on
	 * the side matching the sign of r or t.
	 */
	protected void Smoke()
	{	
		if (fuelTrain > 0)
		{
			if(r > 0.0D && t == 0.0D)
			{
				k.a("largesmoke", o + 1.5D, p + 2.15D, q, 0.0D, 0.0D, 0.0D);
				k.a("largesmoke", o + 2.4D, p + 2.15D, q, 0.0D, 0.0D, 0.0D);										
			}
			else if(r < 0.0D && t == 0.0D)
			{
				k.a("largesmoke", o - 1.5D, p + 2.15D, q, 0.0D, 0.0D, 0.0D);
				k.a("largesmoke", o - 2.4D, p + 2.15D, q, 0.0D, 0.0D, 0.0D);
			}
			else if(t > 0.0D && r == 0.0D)
			{
				k.a("largesmoke", o, p + 2.15D, q + 1.5D, 0.0D, 0.0D, 0.0D);
				k.a("largesmoke", o, p + 2.15D, q + 2.4D, 0.0D, 0.0D, 0.0D);
			}
			else if(t < 0.0D && r == 0.0D)
			{
				k.a("largesmoke", o, p + 2.15D, q - 1.5D, 0.0D, 0.0D, 0.0D);
				k.a("largesmoke", o, p + 2.15D, q - 2.4D, 0.0D, 0.0D, 0.0D);
			}    	
		}		
	}


	@Override
	public float getOptimalDistance(ama cart) 
	{
		return 0.1F + 0.4F;
	}

	@Override
	public boolean canBeAdjusted(ama cart) 
	{
		return canBeAdjusted;
	}

	@Override
	public double setCustomSpeed(double speed) 
	{
		// A requested speed of zero resets the maximum to SpeedHandler.SHUNTER instead of storing
		// zero.
		if(speed != 0) { return locoMaxSpeed = speed; }
		else { return locoMaxSpeed = SpeedHandler.SHUNTER; }
	}

	@Override
	public double getCustomSpeed() 
	{
		// Returns the stored maximum divided by speedDivider.
		return locoMaxSpeed / speedDivider;
	}

	@Override
	public boolean canOverheat() 
	{
		// Overheating is enabled only when the configured heating time is positive.
		return HandleOverheating.SHUNTER_HEATINGTIME > 0;
	}

	@Override
	public int getOverheatTime() { return HandleOverheating.SHUNTER_HEATINGTIME; }

	@Override
	public int getExplosionRadius() { return HandleOverheating.SHUNTER_EXPLOSION_RADIUS; }
	
	@Override
	public int getFuelConsumption() { return FuelHandler.SHUNTER_FUEL; }

}
