/*
 * Holds energy taken from an IC2 energy net and passes it on. update joins the net on its first
 * call, emits output once the store is full, feeds nearby electric trains, and strikes lightning
 * when a living entity comes close. injectEnergy fills the store up to maxEnergy plus output, so
 * one emission's worth can sit above maxEnergy. invalidate leaves the net and clears
 * addedToEnergyNet so that a later update joins again. Only energy, facing and the six side flags
 * go through NBT.
 */
package WelvoRio.Inventory;

import WelvoRio.API.IElectricTrain;
import WelvoRio.RollingStock.EntityRollingStock;

import ic2.api.Direction;
import ic2.api.EnergyNet;
import ic2.api.IEnergySink;
import ic2.api.IEnergySource;

import java.util.ArrayList;
import java.util.List;

import unnamed.BoundingBox;
import unnamed.Entity;
import unnamed.LightningBolt;
import unnamed.LivingEntity;
import unnamed.NbtCompound;
import unnamed.TileEntityBase;

public class TileEntityElectricConverter extends TileEntityBase implements IEnergySink, IEnergySource
{
    
    public int energy = 0;
    public int maxEnergy;
    public int maxInput;
    public int tier = 1;
    public int output;
    private int facing = 0;
    public boolean Up = false;
    public boolean Down = false;
    public boolean Left = false;
    public boolean Right = false;
    public boolean Back = false;
    public boolean Front = false;
    public List weatherEffects;
    public boolean addedToEnergyNet = false;
    
    
    public TileEntityElectricConverter()
    {
        // A converter restored from a save is made here, with the block's figures.
        this(1000, 32, 32);
    }
    
    /**
     * Sets the capacity, input and output figures and creates the weatherEffects list.
     */
    public TileEntityElectricConverter(int maxenergyc, int maxinputc, int outputc)
    {
        super();
        this.maxEnergy = maxenergyc;
        this.maxInput = maxinputc;
        this.output = outputc;
        this.weatherEffects = new ArrayList();
    }
    
    public boolean isAddedToEnergyNet() 
    {
        return this.addedToEnergyNet;
    }
    
    /**
     * Asks for energy only below maxEnergy, though injectEnergy still accepts up to maxEnergy plus
     * output.
     */
    public boolean demandsEnergy()
    {
        return this.energy < this.maxEnergy;
    }
    
    /**
     * Returns the part of amount that does not fit. Example: maxEnergy 1000, output 32, energy
     * 1010, amount 32 gives 1042 >= 1032, so need is 22, energy becomes 1032 and 10 is returned.
     */
    public int injectEnergy(Direction directionFrom, int amount) 
    {
        int need = amount;
            
        if(energy + amount >= maxEnergy + output)
        {
            need = maxEnergy + output - energy;
        }
        this.energy += need;
        return amount - need;
    }
    
    public boolean acceptsEnergyFrom(TileEntityBase emitter, Direction direction)
    {
        return true;
    }
    
    public float getChargeLevel() 
    {
        // The cap at 1 is needed because energy can exceed maxEnergy by up to output.
        float ret = ((float)this.energy) / ((float)this.maxEnergy);
        if (ret > 1.0F) 
        {
            ret = 1.0F;
        }
        return ret;
    }
    
    public boolean emitsEnergyTo(TileEntityBase receiver, Direction direction) 
    {
        return true;
    }
    
    public int getMaxEnergyOutput() 
    {
        return this.output;
    }
    
    public boolean facingMatchesDirection(Direction direction) 
    {
        return direction.toSideValue() == this.getFacing();
    }
    
    public int getFacing() 
    {
        return this.facing;
    }
    
    public void setFacing(int facing) 
    {
        this.facing = facing;
    }
    
    public void update() 
    {
        // The flag keeps later updates from adding this again until invalidate clears it.
        if(!this.addedToEnergyNet) 
        {
            EnergyNet.getForWorld(this.world).addTileEntity(this);
            this.addedToEnergyNet = true;
        }
        
        // Emits only when full; energy drops by output minus the value the net call returns.
        if(energy >= maxEnergy)
        {
            energy -= output - EnergyNet.getForWorld(world).emitEnergyFrom(this, output);
        }
        
        // Searches the block's cube, widened by 1 sideways and by 4 up and down, for electric
        // trains.
        List entityList = world.getEntitiesOfClass(IElectricTrain.class, BoundingBox.create(x, y, z, x+1, y+1, z+1).expand(1.0D, 4.0D, 1.0D));
        if (entityList != null && entityList.size() > 0)
        {
            for (int index = 0; index < entityList.size(); index++)
            {
                Entity entity = (Entity)entityList.get(index);
                // Each train below 400 fuel gets 5% of the current store, and the store loses
                // twice that. Example: energy 1000 gives the train 50 fuel and leaves energy at
                // 900.
                if(entity instanceof IElectricTrain && energy > 0 && ((EntityRollingStock) entity).fuelTrain < 400)
                {
                    double transfered = energy * 0.05;
                    ((EntityRollingStock)entity).fuelTrain +=transfered;
                    energy -= transfered * 2;
                }
            }
        }
        
        // A 0.1 box at the block's lower corner, widened by 1.2 on each side, catches living
        // entities nearby.
        List entityList2 = world.getEntitiesOfClass(LivingEntity.class, BoundingBox.create(x, y, z, x+0.1D, y+0.1D, z+0.1D).expand(1.2D, 1.2D, 1.2D));
        if (entityList2 != null && entityList2.size() > 0)
        {
            for (int index = 0; index < entityList2.size(); index++)
            {
                Entity entity = (Entity)entityList2.get(index);
                // Once one entity empties the store, later entities in the same update see zero
                // energy and cause no strike.
                if(entity instanceof Entity && energy > 0)
                {
                    // discharges all stored energy
                    world.addWeatherEffect(new LightningBolt(world, x, y+1D, z));
                    energy -= energy;
                    System.out.println("lightning");
                }
            }
        }
    }
    
    /**
     * The block is broken or its chunk unloads: leaves the energy net, and joins it again on the next
     * update if it comes back.
     */
    public void invalidate()
    {
        EnergyNet.getForWorld(this.world).removeTileEntity(this);
        this.addedToEnergyNet = false;
    }
    
    /**
     * The list is made by the three-argument constructor, which the other one calls.
     */
    public boolean addWeatherEffect(Entity par1Entity)
    {
        this.weatherEffects.add(par1Entity);
        return true;
    }
    
    
    public void readFromNBT(NbtCompound par1NBTTagCompound)
    {
        super.readFromNBT(par1NBTTagCompound);

        // maxEnergy, maxInput, output and tier are not read here, so a loaded converter keeps the
        // values from its constructor.
        this.energy = par1NBTTagCompound.getInteger("energy");
        this.facing = par1NBTTagCompound.getInteger("facing");
        this.Up = par1NBTTagCompound.getBoolean("Up");
        this.Down = par1NBTTagCompound.getBoolean("Down");
        this.Left = par1NBTTagCompound.getBoolean("Left");
        this.Right = par1NBTTagCompound.getBoolean("Right");
        this.Back = par1NBTTagCompound.getBoolean("Back");
        this.Front = par1NBTTagCompound.getBoolean("Front");
    }

    public void writeToNBT(NbtCompound par1NBTTagCompound)
    {
        super.writeToNBT(par1NBTTagCompound);
        
        par1NBTTagCompound.setInteger("energy", this.energy);
        par1NBTTagCompound.setInteger("facing", this.facing);
        par1NBTTagCompound.setBoolean("Up", this.Up);
        par1NBTTagCompound.setBoolean("Down", this.Down);
        par1NBTTagCompound.setBoolean("Left", this.Left);
        par1NBTTagCompound.setBoolean("Right", this.Right);
        par1NBTTagCompound.setBoolean("Back", this.Back);
        par1NBTTagCompound.setBoolean("Front", this.Front);
    }

}
