/*
 * Runs a rideable steam locomotive cart with its own fuel counter, an item slot array and
 * key-driven speed control. Each tick, J_ reads the configured keys while minecraft.h.j is this
 * cart and passes each one to pressKey. It then runs the superclass tick and, unless k.F is set,
 * randomly burns fuel, spawns smoke and plays run sounds paced by a countdown. The slot methods
 * all read and write locoInvent, which b(ady) and a(ady) save and restore along with coupling,
 * push and fuel values. Damage past a threshold spills the contents through A and drops the
 * locomotive item.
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

public class EntityLocoSteamMogulWhite extends SteamTrain implements io {
	public aan item;

	public double pushX;
	public double pushZ;

	/**
	 * These are static, so every instance shares one set of key codes, and initLocoSteam re-reads
	 * them from the mod_Train settings each time a cart is built.
	 */
	private static int KEY_ACC;
	private static int KEY_DEC;
	@SuppressWarnings("unused")
	private static int KEY_TURNLEFT;
	@SuppressWarnings("unused")
	private static int KEY_TURNRIGHT;
	private static int KEY_HORN;

	public int SteamRunSoundLength;
	/**
	 * Counts the ticks left before another steam_run sound may start. J_ sets it to 15, 11 or 8
	 * and lowers it by one per tick while fuelTrain is positive, so faster speed bands replay the
	 * sound more often.
	 */
	private int soundPosition;

	public String SteamIdleSound;
	public int SteamIdleSoundLength;
	public String SteamRunSound;

	private String SteamWistle;

	yw playerEntity;

	private int KEY_INV;

	public EntityLocoSteamMogulWhite(xd world) {
		super(world);
		initLocoSteam();
	}

	/**
	 * Sets fuel to zero and allocates inventorySize slots, so a() and the slot accessors agree on
	 * the array length until a(ady) reallocates it, again sized by a().
	 */
	public void initLocoSteam() {
		fuelTrain = 0;
		locoInvent = new aan[inventorySize];

		SteamIdleSound = "steam_idle";
		this.SteamIdleSoundLength = mod_Train.SteamIdleSoundLenght;
		SteamRunSound = "steam_run";
		this.SteamRunSoundLength = mod_Train.SteamRunSoundLenght;
		SteamWistle = "steam_horn";

		soundPosition = 0;

		KEY_ACC = Keyboard.getKeyIndex(mod_Train.Key_Acc);
		KEY_DEC = Keyboard.getKeyIndex(mod_Train.Key_Dec);
		KEY_INV = Keyboard.getKeyIndex(mod_Train.Key_Invent);
		KEY_HORN = Keyboard.getKeyIndex(mod_Train.Key_Horn);
	}

	protected void b() {
		// Registers ids 16 to 19 on this.ac with starting values 0, 0, 1 and 0.
		this.ac.a(16, new Byte((byte) 0));
		this.ac.a(17, new Integer(0));
		this.ac.a(18, new Integer(1));
		this.ac.a(19, new Integer(0));
	}

	public EntityLocoSteamMogulWhite(xd world, double x, double y, double z) {
		this(world);
		// Places the cart at x and z with y raised by H, zeroes r, s and t, and copies the start
		// point into l, m and n.
		this.d(x, y + this.H, z);
		this.r = 0.0D;
		this.s = 0.0D;
		this.t = 0.0D;
		this.l = x;
		this.m = y;
		this.n = z;

	}

	@Override
	public void i_() {
		// Moves i to this cart's o and q, lifted by l() (about -0.3) plus i.P() plus 0.45.
		this.i.d(this.o, this.p + this.l() + this.i.P() + 0.45D, this.q);

	}

	@Override
	public boolean a(md damagesource, int damage) {
		// When k.F is set the hit is accepted with no effect here.
		if (this.k.F) {
			return true;
		}

		super.a(damagesource, damage);

		this.h(-r());
		this.d(10);
		this.K();
		// Each hit raises o() by ten per point of damage. Once it passes 40, the cart ejects its
		// rider, spills its contents and drops its own item.
		this.c(o() + damage * 10);

		// Starting from zero, a hit of damage 3 gives 30 and the cart survives; a second hit of 3
		// gives 60 and breaks it, unless o() was lowered in between. A() also sets G before the
		// item drops.
		if (this.o() > 40) {
			if (this.i != null)
				this.i.h(this);
			A();
			this.dropCartAsItem();
		}
		return true;
	}

	@Override
	public double l() {
		// Multiplying J by zero cancels it, so the offset is -0.3 whatever J holds.
		return this.J * 0.0D - 0.3F;
	}

	@Override
	public void A() {
		this.G = true;
		if (this.k.F) {
			return;
		}
		for (int slot = 0; slot < this.a(); ++slot) {
			aan itemstack = this.k_(slot);

			if (itemstack != null) {
				// Each stack lands at a random offset of 0.1 to 0.9 on each axis from o, p and q.
				float f = this.U.nextFloat() * 0.8F + 0.1F;
				float f1 = this.U.nextFloat() * 0.8F + 0.1F;
				float f2 = this.U.nextFloat() * 0.8F + 0.1F;

				while (itemstack.a > 0) {
					// Splits the stack into pieces of 10 to 30 items, capped at what is left. For
					// example, 25 items with a first roll of 12 gives pieces of 12 and then 13.
					int count = this.U.nextInt(21) + 10;

					if (count > itemstack.a) {
						count = itemstack.a;
					}

					itemstack.a -= count;
					fq entityitem = new fq(this.k, this.o + f, this.p + f1, this.q + f2, new aan(itemstack.c, count, itemstack.i()));
					float f3 = 0.05F;
					// Each piece gets Gaussian velocity with a spread of 0.05, plus 0.2 on s.
					entityitem.r = (float) this.U.nextGaussian() * f3;
					entityitem.s = (float) this.U.nextGaussian() * f3 + 0.2F;
					entityitem.t = (float) this.U.nextGaussian() * f3;
					this.k.a(entityitem);
				}
			}
		}

	}

	// Key codes: 4 accelerate, 5 brake, 7 open inventory, 8 horn
	public void pressKey(int key) {
		// When k.F is set, the key is only forwarded through keyHandler and nothing else happens
		// in this call.
		if (this.k.F) {
			this.keyHandler.sendKeyControlsPacket(key);
			return;
		}
		Minecraft minecraft = ModLoader.getMinecraftInstance();
		if (key == 7) {
			minecraft.h.openGui(mod_Train.inst, 79, this.k, (int) this.o, (int) this.p, (int) this.q);
		}
		// Acceleration needs both fuelTrain and stored above zero, and then succeeds on about one
		// call in four. It adds the rider's own r and t scaled by MOGUL_STEAM_ACCEL.
		if (key == 4 && this.fuelTrain > 0 && this.stored > 0 && U.nextInt(4) == 0) {
			this.r += this.i.r * Handle_Accel_Brake.MOGUL_STEAM_ACCEL;
			this.t += this.i.t * Handle_Accel_Brake.MOGUL_STEAM_ACCEL;
		}

		if (key == 5) {
			// Braking scales r and t by MOGUL_STEAM_BRAKE on every call, whether or not there is
			// fuel.
			this.r *= Handle_Accel_Brake.MOGUL_STEAM_BRAKE;
			this.t *= Handle_Accel_Brake.MOGUL_STEAM_BRAKE;
		}

		if (key == 8) {
			this.k.a(this, SteamWistle, 1.0F, 1.0F);
		}
	}

	@Override
	public void J_() {

		Minecraft minecraft = ModLoader.getMinecraftInstance();

		// Keys are read only with no GUI open and when minecraft.h.j is this cart. Several held
		// keys each fire in the same tick.
		if (!ModLoader.isGUIOpen(null) && minecraft.h.j != null && minecraft.h.j == this) {

			if (Keyboard.isKeyDown(this.KEY_ACC)) {
				this.pressKey(4);
			}

			if (Keyboard.isKeyDown(this.KEY_DEC)) {
				this.pressKey(5);
			}

			if (Keyboard.isKeyDown(this.KEY_INV)) {
				this.pressKey(7);
			}

			if (Keyboard.isKeyDown(this.KEY_HORN)) {
				this.pressKey(8);
			}

		}

		super.J_();

		if (this.k.F) {
			return;
		}

		// On about one tick in four, smoke is spawned and updateFuelTrain spends one unit of fuel.
		if (U.nextInt(4) == 0) {
			Smoke();
			updateFuelTrain();
		}

		if (fuelTrain > 0) {

			// Speed is the length of (r, t): r 0.03 and t 0.04 give 0.05, which falls in the
			// slowest band, plays steam_run with last argument 0.1 and waits 15 ticks. Speeds of
			// exactly 0.06 or 0.2, or of 0.001 or less, match no band.
			double speed = Math.sqrt(this.r * this.r + this.t * this.t);

			if (speed > 0.001D && speed < 0.06D && this.soundPosition == 0) {
				this.k.a(this, "steam_run", 1.0F, 0.1F);
				this.soundPosition = 15;
			} else if (speed > 0.06D && speed < 0.2D && this.soundPosition == 0) {
				this.k.a(this, "steam_run", 1.0F, 0.4F);
				this.soundPosition = 11;
			} else if (speed > 0.2D && this.soundPosition == 0) {
				this.k.a(this, "steam_run", 1.0F, 0.5F);
				this.soundPosition = 8;
			}
			if (this.soundPosition > 0) {
				this.soundPosition--;
			}
		}

		// Reads slots 0 and 1 directly, so locoInvent needs at least two slots or this throws.
		checkInvent(locoInvent[0], locoInvent[1], this);
	}

	@Override
	protected void b(ady nbttagcompound) {
		super.b(nbttagcompound);
		nbttagcompound.a("numberOfTrains", numberOfTrains);
		nbttagcompound.a("ID", ID);
		nbttagcompound.a("isAttached", isAttached);
		nbttagcompound.a("linked", this.linked);
		nbttagcompound.a("motionX", this.r);
		nbttagcompound.a("motionZ", this.t);
		nbttagcompound.a("Link1", this.Link1);
		nbttagcompound.a("Link2", this.Link2);
		nbttagcompound.a("PushX", this.pushX);
		nbttagcompound.a("PushZ", this.pushZ);
		// fuelTrain is cast to short here, so values above 32767 wrap when saved.
		nbttagcompound.a("fuelTrain", (short) this.fuelTrain);

		no nbttaglist = new no();

		// Only non-null slots are written, each tagged with its index stored as a byte.
		for (int i = 0; i < this.locoInvent.length; i++) {
			if (locoInvent[i] != null) {
				ady nbttagcompound1 = new ady();
				nbttagcompound1.a("Slot", (byte) i);
				locoInvent[i].b(nbttagcompound1);
				nbttaglist.a(nbttagcompound1);
			}
		}
		nbttagcompound.a("Items", nbttaglist);
	}

	@Override
	protected void a(ady nbttagcompound) {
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
		// The array is rebuilt at a() slots, so any slot absent from the list loads as empty.
		this.locoInvent = new aan[this.a()];

		for (int i = 0; i < nbttaglist.d(); i++) {
			ady nbttagcompound1 = (ady) nbttaglist.a(i);
			// The mask reads the saved byte back as 0 to 255, and indices outside the array are
			// skipped instead of throwing.
			int j = nbttagcompound1.d("Slot") & 255;
			if (j >= 0 && j < locoInvent.length) {
				this.locoInvent[j] = aan.a(nbttagcompound1);
			}
		}

	}

	@Override
	public int a() {
		return this.inventorySize;
	}

	@Override
	public aan k_(int i) {
		return this.locoInvent[i];
	}

	@Override
	public aan b(int i) {
		// Removes and returns the whole stack in slot i, or returns null if the slot is empty.
		if (this.locoInvent[i] != null) {
			aan itemstack = this.locoInvent[i];
			this.locoInvent[i] = null;
			return itemstack;
		} else {
			return null;
		}
	}

	@Override
	public aan a(int i, int j) {
		if (this.locoInvent[i] != null) {
			// Takes up to j items from slot i. With 3 items and j of 5, the whole stack moves out
			// and the slot empties. Otherwise the stack's a(j) supplies the returned part, and the
			// slot is cleared if its count then reads zero.
			if (this.locoInvent[i].a <= j) {
				aan itemstack = this.locoInvent[i];
				this.locoInvent[i] = null;
				return itemstack;
			}
			aan itemstack1 = this.locoInvent[i].a(j);
			if (this.locoInvent[i].a == 0) {
				this.locoInvent[i] = null;
			}
			return itemstack1;
		} else {
			return null;
		}
	}

	@Override
	public void a(int i, aan itemstack) {
		this.locoInvent[i] = itemstack;

		// The count is clamped to d() on the caller's own stack object.
		if (itemstack != null && itemstack.a > this.d()) {
			itemstack.a = this.d();
		}
	}

	@Override
	public String c() {
		return "Small steam Locomotive";
	}

	@Override
	public boolean isFuelled() {
		return this.fuelTrain > 0;
	}

	@Override
	public int c_2(int i) {
		// Scales fuel against a full value of 400: fuel 100 with i of 40 gives 10. Integer
		// division rounds down, and fuel above 400 gives more than i.
		return this.fuelTrain * i / 400;
	}

	@Override
	public boolean c(yw entityplayer) {
		// Records the player before any check runs. Returns false when the superclass handles the
		// interaction. Returns true without calling h when ForgeHooks refuses or when another yw
		// is already in i.
		playerEntity = entityplayer;
		if (super.c(entityplayer)) {
			return false;
		}

		if (!ForgeHooks.onMinecartInteract(this, entityplayer)) {
			return true;
		}

		if (!this.k.F) {

			if (this.i != null && ((this.i instanceof yw) && this.i != entityplayer)) {
				return true;
			}

			if (!this.k.F) {
				entityplayer.h(this);
			}
		}

		return true;
	}

	@Override
	public void e() {
	}

	@Override
	public void f() {
	}

	@Override
	public boolean isStorageCart() {
		return false;
	}

	@Override
	public boolean isPoweredCart() {
		return true;
	}

	@Override
	public boolean canBeRidden() {
		return true;
	}

	@Override
	public void dropCartAsItem() {
		// getItemsDropped always holds a single MinecartLocoMogulWhiteItem stack, so exactly one
		// item drops.
		for (aan item : (List<aan>) this.getItemsDropped()) {
			this.a(item, 0.0f);
		}
	}

	@Override
	public List getItemsDropped() {
		List items = new ArrayList();
		items.add(new aan(mod_Train.MinecartLocoMogulWhiteItem));
		return items;
	}

	@Override
	public aan getCartItem() {
		return MinecraftForge.getItemForCart(this);
	}

	@Override
	protected void updateFuelTrain() {
		// Only a negative fuelTrain clears the push and damps r and t by 0.8. At zero it still
		// decrements to -1, so damping starts on the next call.
		if (this.fuelTrain < 0) {
			this.pushZ = 0.0f;
			this.pushX = 0.0f;
			this.r *= 0.8;
			this.t *= 0.8;
		} else {
			this.fuelTrain--;
			// Uses one unit of water on about one call in waterConsumption, which must be positive
			// or nextInt throws.
			if (U.nextInt(this.waterConsumption) == 0 && this.stored > 0) {
				empty(1, true);
			}
		}
	}

	@Override
	protected void Smoke() {
		// Smoke rises 2.15 up and 1.45 toward the sign of whichever of r or t is non-zero. When
		// both are non-zero or both are zero, no smoke is spawned.
		if (this.fuelTrain > 0) {
			if (this.r > 0.0D && this.t == 0.0D) {
				this.k.a("largesmoke", this.o + 1.45D, this.p + 2.15D, this.q, 0.0D, 0.0D, 0.0D);
			} else if (this.r < 0.0D && this.t == 0.0D) {
				this.k.a("largesmoke", this.o - 1.45D, this.p + 2.15D, this.q, 0.0D, 0.0D, 0.0D);
			} else if (this.t > 0.0D && this.r == 0.0D) {
				this.k.a("largesmoke", this.o, this.p + 2.15D, this.q + 1.45D, 0.0D, 0.0D, 0.0D);
			} else if (this.t < 0.0D && this.r == 0.0D) {
				this.k.a("largesmoke", this.o, this.p + 2.15D, this.q - 1.45D, 0.0D, 0.0D, 0.0D);
			}
		}
	}

	@Override
	public float getOptimalDistance(ama cart) {
		return 0.7f;
	}

	@Override
	public boolean canBeAdjusted(ama cart) {
		return this.canBeAdjusted;
	}

	@Override
	public double setCustomSpeed(double speed) {
		// Zero resets locoMaxSpeed to SpeedHandler.MOGUL; any other value, negatives included, is
		// stored as given.
		if (speed != 0D) {
			this.locoMaxSpeed = speed;
			return speed;
		} else {
			this.locoMaxSpeed = SpeedHandler.MOGUL;
			return this.locoMaxSpeed;
		}
	}

	@Override
	public double getCustomSpeed() {
		return this.locoMaxSpeed / this.speedDivider;
	}

	@Override
	public boolean canOverheat() {
		// Overheating is enabled only when MOGUL_HEATINGTIME is positive, and getOverheatTime
		// returns that same value.
		return HandleOverheating.MOGUL_HEATINGTIME > 0;
	}

	@Override
	public int getOverheatTime() {
		return HandleOverheating.MOGUL_HEATINGTIME;
	}

	@Override
	public int getExplosionRadius() {
		return HandleOverheating.SMALL_STEAM_EXPLOSION_RADIUS;
	}

	@Override
	public int getWaterConsumption() {
		return FuelHandler.MOGUL_WATER;
	}

	@Override
	public int getFuelConsumption() {
		return FuelHandler.MOGUL_FUEL;
	}
}
