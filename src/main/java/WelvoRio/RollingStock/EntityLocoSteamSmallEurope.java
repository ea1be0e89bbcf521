/*
 * A steam locomotive cart built on SteamTrain. Each tick, J_ polls the configured keys while this
 * cart is the local h.j and routes them through pressKey, then calls super.J_. After that, unless
 * k.F is set, it burns fuel at random, emits smoke, plays a run sound picked by horizontal speed
 * and checks inventory slots 0 and 1. fuelTrain, locoInvent and the soundPosition countdown are
 * shared by the tick, the NBT save/load pair and the slot methods.
 */
package WelvoRio.RollingStock;

import WelvoRio.API.SpeedHandler;
import WelvoRio.API.SteamTrain;
import WelvoRio.FuelHandler;
import WelvoRio.HandleOverheating;
import WelvoRio.Handle_Accel_Brake;

import forge.ForgeHooks;
import forge.MinecraftForge;

import java.util.ArrayList;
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

public class EntityLocoSteamSmallEurope extends SteamTrain implements io {
	public aan item;

	public double pushX;
	public double pushZ;
	
	/**
	 * Static, so every new instance re-reads the configured key names and overwrites the values
	 * for all instances.
	 */
	private static int KEY_ACC;
	private static int KEY_DEC;
	private static int KEY_TURNLEFT;
	private static int KEY_TURNRIGHT;
	private static int KEY_HORN;

	public int SteamRunSoundLength;

	/**
	 * Ticks left before another run sound may start; it only counts down while the cart has fuel.
	 */
	private int soundPosition;

	public String SteamIdleSound;

	public int SteamIdleSoundLength;

	public String SteamRunSound;

	private String SteamWistle;

	yw playerEntity;
	
	private int KEY_INV;

	public EntityLocoSteamSmallEurope(xd world) {
		super(world);
		initLocoSteam();

	}

	
	/**
	 * The one-argument constructor calls this, and the positional constructor reaches it through
	 * this(world). So fuel starts at zero and locoInvent is empty after either constructor.
	 */
	public void initLocoSteam() {
		fuelTrain = 0;
		locoInvent = new aan[inventorySize];
		SteamIdleSound = "steam_idle";
		SteamIdleSoundLength = mod_Train.SteamIdleSoundLenght;
		SteamRunSound = "steam_run";
		SteamRunSoundLength = mod_Train.SteamRunSoundLenght;
		SteamWistle = "steam_horn";

		
		soundPosition = 0;
		KEY_ACC = Keyboard.getKeyIndex(mod_Train.Key_Acc);
		KEY_DEC = Keyboard.getKeyIndex(mod_Train.Key_Dec);
		KEY_INV = Keyboard.getKeyIndex(mod_Train.Key_Invent);
		KEY_HORN = Keyboard.getKeyIndex(mod_Train.Key_Horn);

	}

	protected void b() {
		ac.a(16, new Byte((byte) 0));
		ac.a(17, new Integer(0));
		ac.a(18, new Integer(1));
		ac.a(19, new Integer(0));

	}

	/**
	 * Places the cart H above the given y, zeroes r, s and t, and copies the position into l, m
	 * and n.
	 */
	public EntityLocoSteamSmallEurope(xd world, double x, double y, double z) {
		this(world);
		d(x, y + H, z);
		r = 0.0;
		s = 0.0;
		t = 0.0;
		l = x;
		m = y;
		n = z;
	}

	public void i_() {
		i.d(o, p + l() + i.P() + 0.2, q);
	}

	/**
	 * Nothing happens when k.F is set. Otherwise c receives o() plus ten per damage point, and the
	 * cart spills its contents and drops its item only once o() exceeds 40.
	 */
	public boolean a(md damagesource, int damage) {
		if (k.F) {
			return true;
		} else {
			super.a(damagesource, damage);
			h(-r());
			d(10);
			K();
			c(o() + damage * 10);

			if (o() > 40) {
				if (this.i != null) {
					this.i.h(this);
				}

				A();
				dropCartAsItem();

			}

			return true;
		}
	}

	public double l() {
		return J * 0.0 - 0.3F;
	}

	/**
	 * Empties each slot into the world in random chunks of 10 to 30 (nextInt(21)+10), capped at
	 * what is left. A stack of 45 might go out as 22 then 23, and the original stack's count ends
	 * at zero.
	 */
	public void A() {
		G = true;
		if (k.F) {
			return;
		} else {
			for (int i = 0; i < a(); i++) {
				aan itemstack = k_(i);
				if (itemstack != null) {
					float f = U.nextFloat() * 0.8F + 0.1F;
					float f1 = U.nextFloat() * 0.8F + 0.1F;
					float f2 = U.nextFloat() * 0.8F + 0.1F;
					while (itemstack.a > 0) {
						int j = U.nextInt(21) + 10;
						if (j > itemstack.a) {
							j = itemstack.a;
						}
						itemstack.a -= j;
						fq entityitem = new fq(
								k, o + f, p + f1, q + f2,
								new aan(itemstack.c, j, itemstack.i()));
						float f3 = 0.05F;
						entityitem.r = (float) U.nextGaussian() * f3;
						entityitem.s = (float) U.nextGaussian() * f3 + 0.2F;
						entityitem.t = (float) U.nextGaussian() * f3;
						k.a(entityitem);
					}
				}
			}

		}
		return;
	}

	// 4 = accelerate, 5 = brake, 7 = open inventory, 8 = horn
	public void pressKey(int key) {
		// With k.F set, the key is only sent as a packet, so the motion changes below run on the
		// other side.
		if (k.F) {
			keyHandler.sendKeyControlsPacket(key);
			return;
		}
		Minecraft minecraft = ModLoader.getMinecraftInstance();
		if (key == 7) {
			minecraft.h.openGui(mod_Train.inst, 79, k, (int) o, (int) p, (int) q);
		}
		// Accelerating needs fuel, stored water and a 1-in-4 roll. It adds i's r and t scaled by
		// the accel constant, so the push follows i's direction.
		if (key == 4 && fuelTrain > 0 && stored > 0 && U.nextInt(4) == 0) {
			r += this.i.r * Handle_Accel_Brake.SMALL_STEAM_EU_ACCEL;
			t += this.i.t * Handle_Accel_Brake.SMALL_STEAM_EU_ACCEL;
		}
		// Braking scales r and t by a constant and needs no fuel.
		if (key == 5) {
			r *= Handle_Accel_Brake.SMALL_STEAM_EU_BRAKE;
			t *= Handle_Accel_Brake.SMALL_STEAM_EU_BRAKE;
		}

		if (key == 8) {
			k.a(this, SteamWistle, 1.0F, 1.0F);
		}

	}
	
	public void J_() {

		Minecraft minecraft = ModLoader.getMinecraftInstance();
		// Keys are ignored while any GUI is open. They are polled before super.J_, so their effect
		// lands in this same tick.
		if (!ModLoader.isGUIOpen(null)
				&& minecraft.h.j != null && minecraft.h.j == this) {
						
			if (Keyboard.isKeyDown(this.KEY_ACC))
				this.pressKey(4);
			if (Keyboard.isKeyDown(this.KEY_DEC))
				this.pressKey(5);
			if (Keyboard.isKeyDown(this.KEY_INV))
				this.pressKey(7);
			if (Keyboard.isKeyDown(this.KEY_HORN))
				this.pressKey(8);
		}

		super.J_();

		if (k.F) {
			return;
		}
		// On average every fourth tick, this emits smoke and burns one unit of fuel.
		if (U.nextInt(4) == 0) {
			Smoke();
			updateFuelTrain();
		}
		
		if(fuelTrain > 0){
			
			double speed = Math.sqrt(r * r + t * t);
			
			// Speed bands choose the pitch and the wait. At speed 0.1 the sound plays at pitch 0.4
			// and waits 11 ticks. Speeds of exactly 0.06 or 0.2 match no band and play nothing.
			if(speed > 0.001 && speed < 0.06 && soundPosition == 0){
				k.a(this, "steam_run", 1.0F, 0.1F);	
				soundPosition = 15;
			}
			else if (speed > 0.06 && speed < 0.2 && soundPosition == 0) {
				k.a(this, "steam_run", 1.0F, 0.4F);
				soundPosition = 11;
			} else if (speed > 0.2 && soundPosition == 0) {			
				k.a(this, "steam_run", 1.0F, 0.5F);						
				soundPosition = 8;
			}
			
			if (soundPosition > 0) {
				soundPosition--;
			}
		}

		checkInvent(locoInvent[0], locoInvent[1], this);
		
	}

	/**
	 * fuelTrain is narrowed to short, so values above 32767 do not round-trip. Empty slots are
	 * left out of "Items", and each stored stack carries its slot as a byte.
	 */
	protected void b(ady nbttagcompound) {
		super.b(nbttagcompound);
		nbttagcompound.a("numberOfTrains", numberOfTrains);
		nbttagcompound.a("ID", ID);
		nbttagcompound.a("isAttached", isAttached);
		nbttagcompound.a("linked", linked);
		nbttagcompound.a("motionX", r);
		nbttagcompound.a("motionZ", t);
		nbttagcompound.a("Link1", Link1);
		nbttagcompound.a("Link2", Link2);
		nbttagcompound.a("PushX", pushX);
		nbttagcompound.a("PushZ", pushZ);
		nbttagcompound.a("fuelTrain", (short) fuelTrain);
		no nbttaglist = new no();
		for (int i = 0; i < locoInvent.length; i++) {
			if (locoInvent[i] != null) {
				ady nbttagcompound1 = new ady();
				nbttagcompound1.a("Slot", (byte) i);
				locoInvent[i].b(nbttagcompound1);
				nbttaglist.a(nbttagcompound1);
			}
		}

		nbttagcompound.a("Items", nbttaglist);

	}

	/**
	 * The inventory is rebuilt at size a(). The Slot byte is masked to 0–255, and entries outside
	 * the array are skipped, not rejected.
	 */
	protected void a(ady nbttagcompound) {
		super.a(nbttagcompound);
		ID = nbttagcompound.f("ID");
		numberOfTrains = nbttagcompound.f("numberOfTrains");
		isAttached = nbttagcompound.o("isAttached");
		linked = nbttagcompound.o("linked");
		r = nbttagcompound.i("motionX");
		t = nbttagcompound.i("motionZ");
		Link1 = nbttagcompound.i("Link1");
		Link2 = nbttagcompound.i("Link2");
		pushX = nbttagcompound.i("PushX");
		pushZ = nbttagcompound.i("PushZ");
		fuelTrain = nbttagcompound.e("fuelTrain");
		no nbttaglist = nbttagcompound.n("Items");
		locoInvent = new aan[a()];
		for (int i = 0; i < nbttaglist.d(); i++) {
			ady nbttagcompound1 = (ady) nbttaglist.a(i);
			int j = nbttagcompound1.d("Slot") & 0xff;
			if (j < 0 || j >= locoInvent.length) {
				continue;
			}
			locoInvent[j] = aan.a(nbttagcompound1);
		}
	}

	public int a() {
		return inventorySize;
	}

	public aan k_(int i) {
		return locoInvent[i];
	}

	/**
	 * Removes and returns the whole stack in slot i, or null when the slot is empty.
	 */
	public aan b(int i) {
		if (locoInvent[i] != null) {
			aan removed = locoInvent[i];
			locoInvent[i] = null;
			return removed;
		} else {
			return null;
		}
	}

	/**
	 * When the stack holds no more than j, the stack itself is returned and the slot cleared;
	 * asking 10 from a stack of 6 returns that stack. Otherwise it splits with a(j) and clears the
	 * slot if the split left zero.
	 */
	public aan a(int i, int j) {
		if (locoInvent[i] != null) {
			if (locoInvent[i].a <= j) {
				aan itemstack = locoInvent[i];
				locoInvent[i] = null;
				return itemstack;
			}

			aan itemstack1 = locoInvent[i].a(j);
			if (locoInvent[i].a == 0) {
				locoInvent[i] = null;
			}
			return itemstack1;
		} else {
			return null;
		}
	}

	/**
	 * Stores the stack as given, but clamps its count to d().
	 */
	public void a(int i, aan itemstack) {
		locoInvent[i] = itemstack;
		if (itemstack != null && itemstack.a > d()) {
			itemstack.a = d();
		}
	}

	public String c() {
		return "Mickey Mouse Train";
	}

	public boolean isFuelled() {

		return fuelTrain > 0;

	}
	
	/**
	 * Scales fuel against 400. With fuelTrain 200 and i 50, the result is 10000/400 = 25.
	 */
	public int c_2(int i) {
		return (fuelTrain * i) / 400;
	}

	/**
	 * The player is recorded before any early return. Mounting is refused when Forge vetoes or
	 * when i is a different yw.
	 */
	public boolean c(yw entityplayer) {
	    this.playerEntity = entityplayer;
		if (super.c(entityplayer))
			return false;
		if (!ForgeHooks.onMinecartInteract(this, entityplayer))
			return true;
		if (!k.F) {
			if (i != null && (i instanceof yw) && i != entityplayer)
				return true;
			if (!k.F) {
				entityplayer.h(this);

			}
		}
		return true;
	}

	public void e() {
	}

	public void f() {
	}

	public boolean isStorageCart() {
		return false;
	}

	public boolean isPoweredCart() {
		return true;
	}

	public boolean canBeRidden() {
		return true;
	}

	public void dropCartAsItem() {
		for (aan item : (List<aan>) getItemsDropped()) {
			a(item, 0.0F);
		}
	}

	public List getItemsDropped() {
		List items = new ArrayList();
		items.add(new aan(mod_Train.MinecartLocoMickeyMouseItem));
		return items;
	}

	public aan getCartItem() {
		return MinecraftForge.getItemForCart(this);
	}

	/**
	 * Fuel at 0 drops to -1 here, and later calls then clear the push and damp r and t by 0.8 each
	 * time. waterConsumption must be positive for nextInt.
	 */
	protected void updateFuelTrain() {
		if (fuelTrain < 0) {
			pushZ = 0.0;
			pushX = 0.0;
			r *= 0.8;
			t *= 0.8;
		} else {
			fuelTrain--;
			if (U.nextInt(waterConsumption) == 0 && stored > 0)
				empty(1, true);

		}

	}

	/**
	 * Smoke appears only when moving along exactly one axis, 1.8 ahead in the direction of motion
	 * and 2.15 up. Diagonal or stationary motion gives none.
	 */
	protected void Smoke() {
		if (fuelTrain > 0) {
			if (r > 0 && t == 0)
				k.a("largesmoke", o + 1.8, p + 2.15, q, 0.0, 0.0, 0.0);
			else if (r < 0 && t == 0)
				k.a("largesmoke", o - 1.8, p + 2.15, q, 0.0, 0.0, 0.0);
			else if (t > 0 && r == 0)
				k.a("largesmoke", o, p + 2.15, q + 1.8, 0.0, 0.0, 0.0);
			else if (t < 0 && r == 0)
				k.a("largesmoke", o, p + 2.15, q - 1.8, 0.0, 0.0, 0.0);
		}

	}

	public float getOptimalDistance(ama cart) {
		return 0.47F;
	}

	public boolean canBeAdjusted(ama cart) {
		return this.canBeAdjusted;
	}

	/**
	 * Zero resets the speed to SpeedHandler.STEAM. Any other value, negative included, is stored
	 * unchanged.
	 */
	public double setCustomSpeed(double speed) {
		if (speed != 0) {
			this.locoMaxSpeed = speed;
			return speed;
		} else {
			this.locoMaxSpeed = SpeedHandler.STEAM;
			return locoMaxSpeed;
		}

	}

	/**
	 * Reports the stored maximum divided by speedDivider, not the raw value.
	 */
	public double getCustomSpeed() {
		return locoMaxSpeed / speedDivider;
	}


	/**
	 * Overheating is enabled only when the configured heating time is positive.
	 */
	public boolean canOverheat() {
		return HandleOverheating.SMALL_STEAM_EU_HEATINGTIME > 0;
	}

	public int getOverheatTime() {
		return HandleOverheating.SMALL_STEAM_EU_HEATINGTIME;
	}

	public int getWaterConsumption() {

		return FuelHandler.SMALL_STEAM_EU_WATER;
	}

	public int getFuelConsumption() {
		return FuelHandler.SMALL_STEAM_EU_FUEL;
	}

}
