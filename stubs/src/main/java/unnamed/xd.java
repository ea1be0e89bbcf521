package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's world: blocks, entities and tile entities, their tick, and their save. Sounds,
 * particles, explosions and weather are recorded, not rendered. A client world ({@code F} true) shows the
 * server's world and sends its packets there.
 */
public class xd
{
    public final boolean F;
    /**
     * The game's client world holds no server world, and its packets travel over the network; here
     * ModLoader.sendPacket hands them straight to this world.
     */
    public final xd server;
    public final List<Entity> entities = new ArrayList<Entity>();
    public final List<TileEntityBase> tileEntities = new ArrayList<TileEntityBase>();
    private final Map<List<Integer>, Integer> blocks = new HashMap<List<Integer>, Integer>();
    public final List<String> sounds = new ArrayList<String>();
    public final List<String> particles = new ArrayList<String>();
    public final List<Float> explosions = new ArrayList<Float>();
    public final List<Entity> weatherEffects = new ArrayList<Entity>();

    /** A world of its own. */
    public xd()
    {
        this(null);
    }

    /** A client's view of the server's world. */
    public xd(xd server)
    {
        this.server = server;
        this.F = server != null;
    }

    /** Spawns the entity. */
    public boolean a(Entity entity)
    {
        // Always spawns and returns true, while the game's world refuses an entity whose chunk is
        // not loaded.
        entities.add(entity);
        return true;
    }

    public void a(Entity entity, String sound, float volume, float pitch)
    {
        // Only the sound's name is kept: the entity, volume and pitch are ignored, and nothing
        // plays.
        sounds.add(sound);
    }

    public void a(String particle, double x, double y, double z, double dx, double dy, double dz)
    {
        particles.add(particle);
    }

    public void createExplosion(Entity entity, double x, double y, double z, float strength)
    {
        // Only the strength is kept: no block breaks and no entity is hurt, unlike the game's
        // explosion.
        explosions.add(strength);
    }

    public boolean addWeatherEffect(Entity entity)
    {
        weatherEffects.add(entity);
        return true;
    }

    public List getEntitiesOfClass(Class type, BoundingBox box)
    {
        List found = new ArrayList();
        for (Entity entity : entities)
        {
            if (type.isInstance(entity) && box.intersects(entity.getBoundingBox()))
            {
                found.add(entity);
            }
        }
        return found;
    }

    public Entity getEntityByID(int id)
    {
        for (Entity entity : entities)
        {
            if (entity.f == id)
            {
                return entity;
            }
        }
        return null;
    }

    public int getBlockId(int x, int y, int z)
    {
        Integer id = blocks.get(Arrays.asList(x, y, z));
        return id == null ? 0 : id;
    }

    /**
     * Places a block (0 breaks it). The tile entity of the block it replaces leaves the world, and a block
     * that holds one gets a new one.
     */
    public void setBlock(int x, int y, int z, int id)
    {
        // Neighbours get no notice and any height is accepted, unlike the game's world, which has
        // a height limit.
        blocks.put(Arrays.asList(x, y, z), id);
        TileEntityBase old = getTileEntity(x, y, z);
        if (old != null)
        {
            tileEntities.remove(old);
            old.invalidate();
        }
        if (Block.byId[id] instanceof BlockContainer)
        {
            TileEntityBase tile = ((BlockContainer)Block.byId[id]).createTileEntity();
            tile.x = x;
            tile.y = y;
            tile.z = z;
            addTileEntity(tile);
        }
    }

    public TileEntityBase getTileEntity(int x, int y, int z)
    {
        for (TileEntityBase tile : tileEntities)
        {
            if (tile.x == x && tile.y == y && tile.z == z)
            {
                return tile;
            }
        }
        return null;
    }

    private void addTileEntity(TileEntityBase tile)
    {
        tile.world = this;
        tileEntities.add(tile);
    }

    /** One tick: each living entity, then its rider's place, then the tile entities. The dead are removed. */
    public void tick()
    {
        for (Entity entity : new ArrayList<Entity>(entities))
        {
            if (!entity.G)
            {
                entity.J_();
                if (entity.i != null)
                {
                    entity.i_();
                }
            }
        }
        for (int index = entities.size() - 1; index >= 0; index--)
        {
            if (entities.get(index).G)
            {
                entities.remove(index);
            }
        }
        for (TileEntityBase tile : new ArrayList<TileEntityBase>(tileEntities))
        {
            tile.update();
        }
    }

    /** Saves the blocks, the registered entities and the tile entities. */
    public ady save()
    {
        // The whole world goes into one compound, where the game saves it chunk by chunk to region
        // files.
        ady world = new ady();
        no blockList = new no();
        for (Map.Entry<List<Integer>, Integer> block : blocks.entrySet())
        {
            ady tag = new ady();
            tag.a("x", block.getKey().get(0));
            tag.a("y", block.getKey().get(1));
            tag.a("z", block.getKey().get(2));
            tag.a("id", block.getValue().intValue());
            blockList.a(tag);
        }
        no entityList = new no();
        for (Entity entity : entities)
        {
            String name = ModLoader.entityNames.get(entity.getClass());
            if (name != null && !entity.G)
            {
                ady tag = new ady();
                tag.setString("id", name);
                tag.a("PosX", entity.o);
                tag.a("PosY", entity.p);
                tag.a("PosZ", entity.q);
                entity.b(tag);
                entityList.a(tag);
            }
        }
        no tileList = new no();
        for (TileEntityBase tile : tileEntities)
        {
            ady tag = new ady();
            tile.writeToNBT(tag);
            tileList.a(tag);
        }
        world.a("Blocks", blockList);
        world.a("Entities", entityList);
        world.a("TileEntities", tileList);
        return world;
    }

    /** Restores what {@link #save} wrote; entities and tile entities without a registered id are skipped. */
    public void load(ady world) throws ReflectiveOperationException
    {
        no blockList = world.n("Blocks");
        for (int index = 0; index < blockList.d(); index++)
        {
            ady tag = blockList.a(index);
            blocks.put(Arrays.asList(tag.f("x"), tag.f("y"), tag.f("z")), tag.f("id"));
        }
        no entityList = world.n("Entities");
        for (int index = 0; index < entityList.d(); index++)
        {
            ady tag = entityList.a(index);
            Class type = ModLoader.entityClasses.get(tag.getString("id"));
            if (type != null)
            {
                Entity entity = (Entity)type.getConstructor(xd.class).newInstance(this);
                entity.d(tag.i("PosX"), tag.i("PosY"), tag.i("PosZ"));
                entity.a(tag);
                a(entity);
            }
        }
        no tileList = world.n("TileEntities");
        for (int index = 0; index < tileList.d(); index++)
        {
            ady tag = tileList.a(index);
            Class type = ModLoader.tileEntityClasses.get(tag.getString("id"));
            if (type != null)
            {
                TileEntityBase tile = (TileEntityBase)type.newInstance();
                tile.readFromNBT(tag);
                addTileEntity(tile);
            }
        }
    }
}
