/*
 * A freight tender cart that works like the white steam tender: it has the same sixteen-slot
 * array, the same save format, the same spill on breaking and the same slot-0 check each tick, but
 * it drops MinecartTenderItem and keeps a spacing of 0.8. The slot methods index tenderItems
 * directly, so indexes must be below freightInventorySize. Damage only counts when k.F is false,
 * and a total above 40 scatters the contents and drops the cart item.
 */
package WelvoRio.RollingStock;

import WelvoRio.API.Tender;

import forge.MinecraftForge;

import java.util.ArrayList;
import java.util.List;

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

public class EntityFreightTender extends Tender implements io
{
	/**
	 * Set to 16 in initFreightTender; a() returns it, so it bounds the spill loop and the array
	 * rebuilt when saved data is read.
	 */
	public int freightInventorySize;
	/**
	 * Stored by c(yw) on every call, including calls where the parent check stops the inventory
	 * screen from opening.
	 */
	yw playerEntity;
	
    public EntityFreightTender(xd world)
    {
        super(world);
        // Creates tenderItems; the positioned constructor chains here, so every instance has the
        // array before its first tick.
        this.initFreightTender();
    }

    //This code sets up the freight inventory
    public void initFreightTender()
    {	
        this.freightInventorySize = 16;
        this.tenderItems = new aan[this.freightInventorySize];	
    }
    
    @Override
    protected void b()
    {
        this.ac.a(16, new Byte((byte)0));
        this.ac.a(17, new Integer(0));
        this.ac.a(18, new Integer(1));
        this.ac.a(19, new Integer(0));
    }
    
    public EntityFreightTender(xd world, double x, double y, double z)
    {
        this(world);
        this.d(x, y + this.H, z);
        this.r = 0.0D;
        this.s = 0.0D;
        this.t = 0.0D;
        this.l = x;
        this.m = y;
        this.n = z;
    }

    @Override
    public double l()
    {
        // The J term is multiplied by zero, so the result is a fixed -0.3F, about -0.30000001 as a
        // double.
        return this.J * 0.0D - 0.3F;
    }

    @Override
    public boolean a(md damagesource, int damage)
    {
        // When k.F is true nothing is changed and true is returned; damage, the counter and
        // breaking happen only on the other side.
        if (this.k.F)
        {
            return true;
        }
        else
        {
            super.a(damagesource, damage);
            this.h(-this.r());
            this.d(10);
            this.K();
            // The value rises by ten per point of damage and the cart breaks only above 40; from 0
            // with nothing lowering it, hits of 2 give 20, 40, 60, so the third hit breaks it.
            this.c(o() + damage * 10);

            if (this.o() > 40)
            {
                // i.h(this) is called before the spill whenever i is non-null.
                if (this.i != null)
                {
                    this.i.h(this);
                }

                this.A();
                this.dropCartAsItem();
            }
            return true;
        }
    }

    // Will get destroyed next tick.
    @Override
    public void A()
    {
        // G is raised even on the k.F side, which returns before spilling anything.
        this.G = true;

        if (this.k.F)
        {
            return;
        }

        for (int i = 0; i < this.a(); i++)
        {
            aan itemstack = this.k_(i);
            
            if (itemstack == null)
            {
                continue;
            }

            // Three offsets in [0.1, 0.9) are drawn once per slot and added to o, p and q.
            float f = this.U.nextFloat() * 0.8F + 0.1F;
            float f1 = this.U.nextFloat() * 0.8F + 0.1F;
            float f2 = this.U.nextFloat() * 0.8F + 0.1F;
            
            while (itemstack.a > 0)
            {
                // Pile sizes run from 10 to 30 and are capped at the remaining count; a stack of 8
                // leaves as one pile of 8.
                int j = this.U.nextInt(21) + 10;

                if (j > itemstack.a)
                {
                    j = itemstack.a;
                }

                // The source stack is drained to 0 but stays in its slot, and each pile is a new
                // stack with the same c and i().
                itemstack.a -= j;
                fq entityitem = new fq(this.k, this.o + f, this.p + f1, this.q + f2, new aan(itemstack.c, j, itemstack.i()));
                float f3 = 0.05F;
                entityitem.r = (float)this.U.nextGaussian() * f3;
                entityitem.s = (float)this.U.nextGaussian() * f3 + 0.2F;
                entityitem.t = (float)this.U.nextGaussian() * f3;
                this.k.a(entityitem);
            }
        }
        
        this.G = true;
    }

    @Override
    public void J_()
    {
    	super.J_();
    	// Slot 0 is checked after super.J_() on every tick.
    	this.checkInvent(this.tenderItems[0], this);
    }
    
    //This code deals with the system's ability to read and write from save data
    @Override
    protected void b(ady par1NBTTagCompound)
    {
    	// Saves the same keys as the white tender, and only non-null slots go into Items, each
    	// tagged with a byte Slot index.
    	par1NBTTagCompound.a("numberOfTrains", this.numberOfTrains);
    	par1NBTTagCompound.a("ID", this.ID);
        par1NBTTagCompound.a("isAttached", this.isAttached);
        par1NBTTagCompound.a("linked", this.linked);
        par1NBTTagCompound.a("motionX", this.r);
        par1NBTTagCompound.a("motionZ", this.t);
        par1NBTTagCompound.a("Link1", this.Link1);
        par1NBTTagCompound.a("Link2", this.Link2);
        no nbttaglist = new no();
         
        for (int i = 0; i < this.tenderItems.length; i++)
        {
             if (this.tenderItems[i] !=  null)
             {
                  ady nbttagcompound1 = new ady();
                  nbttagcompound1.a("Slot",  (byte)i);
                  this.tenderItems[i].b(nbttagcompound1);
                  nbttaglist.a(nbttagcompound1);
             }
        }
        par1NBTTagCompound.a("Items", nbttaglist);
   }

   @Override
   protected void a(ady par1NBTTagCompound)
   {
       
	   this.ID = par1NBTTagCompound.f("ID");
       this.numberOfTrains = par1NBTTagCompound.f("numberOfTrains");

       this.isAttached = par1NBTTagCompound.o("isAttached");
       this.linked = par1NBTTagCompound.o("linked");
       this.r = par1NBTTagCompound.i("motionX");
       this.t = par1NBTTagCompound.i("motionZ");
       this.Link1 = par1NBTTagCompound.i("Link1");
       this.Link2 = par1NBTTagCompound.i("Link2");
       no nbttaglist = par1NBTTagCompound.n("Items");
        
       // Slots with no saved entry are null after loading because the array is recreated first.
       this.tenderItems =  new aan[this.a()];
        
       for (int i = 0; i < nbttaglist.d(); i++)
       {
           ady nbttagcompound1 = (ady)nbttaglist.a(i);
           // The 0xff mask turns a negative byte into 128 to 255, which the bounds check then
           // drops.
           int j = nbttagcompound1.d("Slot") & 0xff;
            
           if ((j >= 0) && (j <  this.tenderItems.length) )
           {
               this.tenderItems[j] = aan.a(nbttagcompound1);
           }
       }
   }	
   
   @Override
   public aan k_(int par1)
   {
           return this.tenderItems[par1];
   }
   
   @Override
   public aan b(int par1)
   {
       // Hands back the whole stack and empties the slot; an empty slot gives null.
       if (this.tenderItems[par1] !=  null)
       {
           aan itemstack = this.tenderItems[par1];
           this.tenderItems[par1] = null;
           return  itemstack;
       }
       else
       {
           return  null;
       }
   }
   
   @Override
   public aan a(int par1, int par2)
   {
       if (this.tenderItems[par1] !=  null)
       {
           // A request at least as large as the count takes the whole stack; a smaller one splits
           // through a(par2) and clears the slot if the split leaves 0.
           if (this.tenderItems[par1].a <= par2)
           {
               aan itemstack = this.tenderItems[par1];
               this.tenderItems[par1] = null;
               return  itemstack;
           }
           aan itemstack1 = this.tenderItems[par1].a(par2);
           if (this.tenderItems[par1].a == 0)
           {
                   this.tenderItems[par1] = null;
           }
           return  itemstack1;
       }
       else
       {
           return  null;
       }
   }
   
   @Override
   public void a(int par1, aan par2ItemStack)
   {
         // The count is clamped to d() after storing, so the stored stack is the one that changes.
         this.tenderItems[par1] = par2ItemStack;
       if ((par2ItemStack !=  null) && (par2ItemStack.a >  this.d()))
       {
           par2ItemStack.a =  this.d();
       }
   }   
   
	@Override
	public String c() 
	{
		return "Tender";
	}

	@Override
	public int a() 
	{
		return freightInventorySize;
	}

    @Override
    public boolean c(yw par1EntityPlayer)
    {
    	this.playerEntity = par1EntityPlayer;
    	// Returns false without a screen when the parent c claims the interaction; otherwise it
    	// opens screen 88 where k.F is false and returns true.
    	if(super.c(par1EntityPlayer))
    		return false;
    	if(!k.F)
    		par1EntityPlayer.openGui(mod_Train.inst, 88, k, f, -1, (int)q);	
        return true;	
    }

	@Override
	public void e() 
	{
		
	}

	@Override
	public void f() 
	{
		
	}

	@Override
	public boolean isStorageCart() 
	{
		return true;
	}
	
	@Override
	public void dropCartAsItem()
	{
		// Drops the single MinecartTenderItem stack that getItemsDropped returns, through a(item,
		// 0.0F).
		for (aan item : (List<aan>) getItemsDropped())
		{			
			this.a(item, 0.0F);
		}
	}
	
	@Override
	public List getItemsDropped()
	{
		List items = new ArrayList();
		items.add(new aan(mod_Train.MinecartTenderItem));
		return items;
	}
	
	@Override
	public aan getCartItem()
	{
		return MinecraftForge.getItemForCart(this);
	}
	
	@Override
	public boolean canBeRidden()
    {
    	return false;
    }
	
	@Override
    public float getOptimalDistance(ama cart)
    {
        // Returns 0.8 for any cart, shorter than the 1.15 of the white steam tender.
        return 0.8F;
    }
}
