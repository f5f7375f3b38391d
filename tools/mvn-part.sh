#!/bin/sh
# Runs Maven in a build folder of one's own (target-<name>), so that several builds can run side by
# side; at most four run at once on this machine, the others wait for a free slot;
# each slot has its own server replacement ports.
# Usage: tools/mvn-part.sh <name> <maven arguments...>
#   e.g. tools/mvn-part.sh home test -Dtest='HomeStartTest' -Dsurefire.failIfNoSpecifiedTests=false
cd "$(dirname "$0")/.."
name=$1; shift
while :; do
  for i in 1 2 3 4; do
    if mkdir /tmp/mvn-slot-$i 2>/dev/null; then
      trap 'rmdir /tmp/mvn-slot-'$i 0 INT TERM
      mvn -q -Dbuild.dir="$PWD/target-$name" -Dstubserver.portbase=181$i "$@"
      exit $?
    fi
  done
  sleep 5
done
